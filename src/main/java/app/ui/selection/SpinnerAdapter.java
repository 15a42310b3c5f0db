/*
 * String adapter for spinners in which position 0 can be a non-selectable header and only listed
 * positions may be enabled. getView colors the closed spinner's text as a hint or as normal text.
 * isEnabled combines the header rule with enabledPositions. getDropDownView inflates
 * dropDownLayoutRes itself to style each row and an optional divider.
 */
package app.ui.selection;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.AppUtils;
import com.valnelio.retailakbase.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<String> {

    private boolean showDivider = false;
    private final boolean firstItemSelectable;
    private final boolean skipTextColoring;
    /**
     * When empty, every position passes this check; otherwise only the listed positions are
     * enabled.
     */
    private final ArrayList<Integer> enabledPositions = new ArrayList<>();
    int dropDownLayoutRes = R.layout.simple_spinner_item;

    public SpinnerAdapter(Context context, int resource, List<String> strings, List<Integer> enabledPositions, boolean showDivider, boolean firstItemSelectable, boolean skipTextColoring) {
        this(context, resource, strings, firstItemSelectable, skipTextColoring);
        if(!AppUtils.isListEmpty(enabledPositions)) this.enabledPositions.addAll(enabledPositions);
        this.showDivider = showDivider;
    }

    public SpinnerAdapter(Context context, int resource, List<String> strings, boolean firstItemSelectable, boolean skipTextColoring) {
        // A null list is replaced with an empty one, so getCount returns 0 instead of failing.
        super(context, resource, strings == null ? new ArrayList<>() : strings);
        this.firstItemSelectable = firstItemSelectable;
        this.skipTextColoring = skipTextColoring;
    }

    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
        // Kept in sync because getDropDownView inflates this layout itself rather than using the
        // superclass's drop-down view.
        this.dropDownLayoutRes = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView v = (TextView) super.getView(position, convertView, parent);
        if(!skipTextColoring)v.setTextColor(AppUtils.getColorById(position == 0 && !this.firstItemSelectable ? R.color.editTextHintColor : R.color.editTextColor));
        return v;
    }

    @Override
    public boolean isEnabled(int position) {
        // Example with firstItemSelectable false and enabledPositions [1, 3]: 0 is off as the
        // header, 1 and 3 are on, and 2 is off. With an empty list, every position except 0 is on.
        return (position != 0 || this.firstItemSelectable) && (this.enabledPositions.isEmpty() || this.enabledPositions.contains(position));
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
       if(convertView == null) convertView = LayoutInflater.from(getContext()).inflate(dropDownLayoutRes, parent, false);
       TextView textView;
       // A bare TextView layout is used directly. Otherwise the text is found by R.id.textView and
       // a divider by R.id.divider, and the divider is shown on every row except the last when
       // showDivider is true.
       if(convertView instanceof TextView) textView = (TextView) convertView;
       else {
           textView = convertView.findViewById(R.id.textView);
           View divider = convertView.findViewById(R.id.divider);
           if(divider != null) divider.setVisibility(position < (getCount() - 1) && this.showDivider ? View.VISIBLE : View.GONE);
       }


       // Layouts without a textView are returned unstyled.
       if (textView == null) return convertView;
       textView.setText(getItem(position));

       if(!skipTextColoring) {
           if(!firstItemSelectable && position == 0) {
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                textView.setTextColor(AppUtils.getColorById(R.color.colorSpinnerHeader));
            } else {
                // Resets to a normal face because a recycled row may have been styled bold as the
                // header.
                textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL));
                textView.setTextColor(AppUtils.getColorById(isEnabled(position) ? R.color.colorSpinnerItem : R.color.colorSpinnerItemDisabled));
            }

       }

        return convertView;

    }
}
