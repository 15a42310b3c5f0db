/*
 * Click listener for the drawer's recent-items list. Item clicks go to
 * DrawerViewModel.dispatchItemClick, and view events are handed to ViewIdDispatcher together with
 * this listener.
 */
package app.drawer;

import android.view.View;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

public final class DrawerItemClickListener implements ViewIdListener {
   public final DrawerViewModel viewModel;

   public DrawerItemClickListener(DrawerViewModel viewModel) {
      this.viewModel = viewModel;
   }

    @Override
    public final void onIdChanged(int position, int id) {
        DrawerViewModel.dispatchItemClick(viewModel, position, id);
    }

    @Override
    public void onViewEvent(View view, int id) {
        ViewIdDispatcher.dispatchViewId(this, view, id);
    }
}
