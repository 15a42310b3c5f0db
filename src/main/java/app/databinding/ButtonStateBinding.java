/*
 * Abstract data-binding base for a layout with a single label TextView. It holds nine bindable
 * values as protected fields and declares one abstract setter for each, so a concrete subclass
 * decides how each value reaches the view.
 */
package app.databinding;

import androidx.annotation.Nullable;

public abstract class ButtonStateBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView label;
    @androidx.databinding.Bindable
    protected java.lang.String title;
    /**
     * Boxed Integer, so a missing badge can be null, unlike the primitive selected and enabled
     * flags, which default to false.
     */
    @androidx.databinding.Bindable
    protected java.lang.Integer badgeCount;
    @androidx.databinding.Bindable
    protected boolean selected;
    @androidx.databinding.Bindable
    protected boolean enabled;
    @androidx.databinding.Bindable
    protected android.graphics.drawable.Drawable icon;
    @androidx.databinding.Bindable
    protected android.graphics.drawable.Drawable pressedIcon;
    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener clickListener;
    @androidx.databinding.Bindable
    protected android.graphics.drawable.Drawable background;
    @androidx.databinding.Bindable
    protected java.lang.String subtitle;

    /**
     * Hands the binding component, root view and observed-field count to ViewDataBinding, then
     * keeps the label, which stays the same view for the binding's life.
     */
    protected ButtonStateBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
    public abstract void setTitle(@Nullable java.lang.String Title);
    public abstract void setBadgeCount(@Nullable java.lang.Integer BadgeCount);
    public abstract void setSelected(boolean Selected);
    public abstract void setEnabled(boolean Enabled);
    public abstract void setLeadingIcon(@Nullable android.graphics.drawable.Drawable LeadingIcon);
    public abstract void setPressedIcon(@Nullable android.graphics.drawable.Drawable PressedIcon);
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
    public abstract void setBackground(@Nullable android.graphics.drawable.Drawable Background);
    public abstract void setSubtitle(@Nullable java.lang.String Subtitle);
}
