/*
 * Base state for a home-screen section: its view type, the settings it reads, and a visibility
 * flag and click listener that layouts can bind to. The full constructor reads orientation and
 * cell style for the given section type from AppSettings. It then derives the horizontal flag from
 * that orientation and visibility from the app theme string. Subclasses use orientation and
 * cellStyle once super returns, when building their item view models, so these fields are set
 * before any subclass code runs.
 */
package app.home2;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.valnelio.retailakbase.data.model.HomeSectionType;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.settings2.ThemeColors;
import app.ui.selection.BaseSelectableItem;
import app.ui.widgets.LayoutTypeMapper;

import java.util.Objects;

public abstract class BaseHomeSection extends BaseSelectableItem {

    protected final int viewType;
    protected final boolean horizontal;
    public ObservableBoolean visible = new ObservableBoolean(true);
    protected final AppSettings preferences;
    public View.OnClickListener clickListener;

    public LayoutTypeMapper.Orientation orientation;
    public String cellStyle;


    /**
     * Settings-free path with no theme colors given to the parent. Orientation and cellStyle stay
     * null, horizontal is false and visible keeps its initial true.
     */
    public BaseHomeSection(int viewType, AppSettings appSettings) {
        this.viewType = viewType;
        this.preferences = appSettings;
        this.horizontal = false;
    }

    public BaseHomeSection(int viewType, HomeSectionType section, View.OnClickListener clickListener, AppSettings appSettings, ThemeColors colors) {
        super(colors);
        this.preferences = appSettings;
        this.viewType = viewType;
        // Wraps the caller's listener so that a null one turns clicks into no-ops. The lambda
        // captures the parameter, not the field.
        this.clickListener = (View v) -> invokeClick(clickListener, v);

        AppSettingKey layoutType = null;

        // A null section throws NullPointerException here, as any Java enum switch does. Section
        // types without a case leave both orientation and layoutType null.
        switch (section) {

            case brands:
                Integer type = resolveOrientation(AppSettingKey.HOME_BRANDS_ORIENTATION_TYPE);
                orientation = LayoutTypeMapper.orientationFromCode(type);
                layoutType = AppSettingKey.HOME_BRANDS_CELL_TYPE;
                break;
            case collection:
                layoutType = AppSettingKey.HOME_COLLECTIONS_CELL_TYPE;
                break;
            case categories:
                Integer orientationKey = resolveOrientation(AppSettingKey.HOME_CATEGORIES_ORIENTATION_TYPE);
                orientation = LayoutTypeMapper.orientationFromCode(orientationKey);
                layoutType = AppSettingKey.HOME_CATEGORIES_CELL_TYPE;
                break;
        }

        cellStyle = resolveString(layoutType);

        String theme = resolveString(AppSettingKey.APP_THEME);

        // only app theme "26" marks the section as visible
        visible.set(Objects.equals(theme, "26"));

        // A null orientation, as for collections, gives false.
        horizontal = Objects.equals(orientation, LayoutTypeMapper.Orientation.ORIENTATION_HORIZONTAL);

    }

    private Integer resolveOrientation(AppSettingKey orientation) {
        return preferences.getThemeColor(orientation);
    }

    private String resolveString(AppSettingKey orientation) {
        return preferences.getThemeString(orientation);
    }


    private static void invokeClick(View.OnClickListener clickListener, View v) {
        if (clickListener != null)
            clickListener.onClick(v);
    }

    /**
     * The hash depends only on viewType, so sections built with the same viewType hash alike.
     */
    @Override
    public int hashCode() {
        return viewType;
    }
}
