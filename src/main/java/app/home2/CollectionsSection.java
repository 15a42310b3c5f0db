/*
 * Wraps a HomeSectionViewModel that renders one collection on the home screen. The base
 * constructor runs with the collection section type and no click listener, which sets cellStyle
 * from the collections cell setting. setupCollection then passes that style, the settings, theme,
 * state callback and onLoaded listener into the view model. It wires the view model's action
 * handler, navigator and lifecycle owner, then calls refresh. The position argument serves both as
 * this section's view type and as the view model's position.
 */
package app.home2;

import androidx.lifecycle.LifecycleOwner;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.HomeSectionType;
import com.valnelio.retailakbase.ui.base.ActionHandler;
import com.valnelio.retailakbase.ui.base.HostActions;

import app.callbacks.AppRepository;
import app.callbacks.OnLoadedListener;
import app.callbacks.RestorableState;
import app.home.HomeSectionViewModel;
import app.settings2.AppSettings;
import app.settings2.ThemeColors;
import home.model.Collection2;

public class CollectionsSection extends BaseHomeSection {

    public HomeSectionViewModel collectionView;

    public CollectionsSection(Class navClass, ActionHandler actionHandler, HostActions navigator, AppRepository clickHandler, LifecycleOwner lifecycleOwner, int position, Collection2 data, RestorableState state, AppSettings appSettings, ThemeColors colors) {
        // Delegates with a null onLoaded listener.
        this(navClass, actionHandler, navigator, clickHandler, lifecycleOwner, position, data, null, state, appSettings, colors);
    }

    public CollectionsSection(Class navClass, ActionHandler actionHandler, HostActions navigator, AppRepository clickHandler, LifecycleOwner lifecycleOwner, int position, Collection2 data, OnLoadedListener onLoaded, RestorableState state, AppSettings appSettings, ThemeColors colors) {
        super(position, HomeSectionType.collection, null, appSettings, colors);
        setupCollection(navClass, actionHandler, navigator, clickHandler, lifecycleOwner, position, data, onLoaded, state);

    }

    private void setupCollection(Class navClass, ActionHandler actionHandler, HostActions navigator, AppRepository clickHandler, LifecycleOwner lifecycleOwner, int position, Collection2 data, OnLoadedListener onLoaded, RestorableState state) {
        this.collectionView = new HomeSectionViewModel(navClass, position, data, state, onLoaded, cellStyle, clickHandler, lifecycleOwner, preferences, theme);

        collectionView.setActionHandler(actionHandler);
        collectionView.setNavigator(navigator);
        collectionView.setLifecycleOwner(lifecycleOwner);

        // Refresh is called last, once the action handler, navigator and lifecycle owner are in
        // place.
        collectionView.refresh();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.home_collections_layout;
    }
}
