/*
 * Binds a SurveyOptionViewModel, held in mOption, to an icon, a Spinner and a text label. The
 * constructor passes the root and the local field count to ViewDataBinding before it keeps the
 * three views as final non-null references.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class SpinnerBinding2 extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected app.survey.SurveyOptionViewModel mOption;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final TextView label;
  protected SpinnerBinding2(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , ImageView icon, Spinner spinner, TextView label) {
      super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.spinner = spinner;
    this.label = label;
  }

}
