/*
 * Bindable wrapper around one value with observable title, subtitle, selected and enabled state.
 * setSelected changes the selection flag and reports the change to the listener given at
 * construction.
 */
package app.ui.selection;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import callbacks.ItemCallback;

public class SelectableItem<T> {

    public ObservableField<String>  title         = new ObservableField<>();
    public ObservableField<String>  subtitle      = new ObservableField<>();
    public boolean                  checkable;
    public ObservableBoolean        selected      = new ObservableBoolean(false);
    public ObservableBoolean        enabled       = new ObservableBoolean(true);
    private final T                 value;
    private final ItemCallback<SelectableItem<T>> onChangeListener;

    public SelectableItem(T value, String title, String subtitle, boolean checkable, ItemCallback<SelectableItem<T>> itemCallback) {
        this.value = value;
        this.checkable = checkable;
        this.title.set(title);
        this.subtitle.set(subtitle);
        this.onChangeListener = itemCallback;
    }

    public T getValue() {
        return value;
    }

    public void setSelected(boolean selected) {
        // A call with the current state does nothing, so the listener hears only real changes.
        if(selected == this.selected.get()) return;
        // A non-checkable item keeps its flag unchanged, but the listener is still called. The
        // listener always receives 0 as its index.
        if(checkable) this.selected.set(selected);
        if(onChangeListener != null) onChangeListener.accept(0, this);
    }
}
