/*
 * Holds the text, border, success and error colors for an edit text. The defaults come from color
 * resources. When the revamp-server flag is set and the user session carries color settings, the
 * constructor overwrites them with parsed hex values. Each int color is paired with a single-color
 * ColorStateList. The border becomes a two-state list that maps unfocused to the fill color and
 * focused to the focus color.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.graphics.Color;

import app.config.AppConfig;
import app.repository.AppPrefs;
import app.util.AppUtils;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;

import java.util.Objects;

public class EditTextColors{
    public int textColor = AppUtils.getColorById(R.color.colorText);
    public ColorStateList borderColors = ColorStateList.valueOf(AppUtils.getColorById(R.color.editTextBorderColor));
    public int successTextColor = AppUtils.getColorById(R.color.editTextSuccessTextColor);
    /**
     * Field initializers run in text order, so this line reads successTextColor only after it is
     * set above; the same applies to errorTextColors.
     */
    public ColorStateList successTextColors = ColorStateList.valueOf(successTextColor);
    public int errorTextColor = AppUtils.getColorById(R.color.editTextErrorTextColor);
    public ColorStateList errorTextColors = ColorStateList.valueOf(errorTextColor);

    public EditTextColors(){
        // With the flag off, every field keeps its resource default.
        if (!AppContext.getBoolean(R.bool.is_revamp_server)){
            return;
        }
        AppConfig config = AppPrefs.getInstance().getUserSession();
        if (config != null && config.getConfig() != null && config.getConfig().getColors() != null){
            try {
                // A primary color of exactly "#ffffff" leaves the default text color in place; any
                // other value, including an unparsable one, goes to parseColor.
                if (!Objects.equals(config.getConfig().getColors().getPrimaryColor(),"#ffffff")){
                    textColor = Color.parseColor(config.getConfig().getColors().getPrimaryColor());
                }
                // Each int is reassigned before its ColorStateList is rebuilt, so the pair stays
                // in step.
                successTextColor =  Color.parseColor(config.getConfig().getColors().getSecondaryColor());
                successTextColors = ColorStateList.valueOf(successTextColor);
                errorTextColor = Color.parseColor(config.getConfig().getColors().getErrorColor());
                errorTextColors = ColorStateList.valueOf(errorTextColor);

                // form style type "13" keeps the default fill color
                int fillColor;
                // A missing form or style section also takes the config fill color, the same as
                // any style type other than "13".
                if (config.getConfig().getForm() == null || config.getConfig().getForm().getStyle() == null || !Objects.equals(config.getConfig().getForm().getStyle().getType(),"13")){
                    fillColor = Color.parseColor(config.getConfig().getColors().getFillColor());
                }else {
                    fillColor = AppUtils.getColorById(R.color.editTextFillColor);
                }
                int focusColor = Color.parseColor(config.getConfig().getColors().getFocusColor());

                // ColorStateList returns the color of the first state set that matches. The
                // negated entry matches any unfocused state and the other any focused state, so
                // each view state maps to exactly one color.
                int[][] states = new int[][]{
                        new int[]{-android.R.attr.state_focused},  // not focused
                        new int[]{android.R.attr.state_focused}  // focused
                };

                int[] colors = new int[]{
                        fillColor,                               // not focused
                        focusColor                               // focused
                };

                borderColors = new ColorStateList(states, colors);
            }catch (IllegalArgumentException | NullPointerException e){
                e.printStackTrace();
            }
        }
    }
}
