/*
 * Holds an HTML string in an observable field for the embedded HTML layout. It uses the
 * settings-only base constructor, so the section stays visible and non-horizontal.
 */
package app.home2;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;

import app.settings2.AppSettings;

public class EmbeddedHtmlSection extends BaseHomeSection {

    public ObservableField<String> html = new ObservableField<>("");

    public EmbeddedHtmlSection(int viewType, String htmlContent, AppSettings appSettings) {
        super(viewType, appSettings);
        html.set(htmlContent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.home_embedded_html_layout;
    }
}
