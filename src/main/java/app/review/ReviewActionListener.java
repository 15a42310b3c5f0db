/*
 * Forwards a ViewIdListener callback to ProductReviewsViewModel.dispatchAction, passing the stored
 * position, which loadProduct fills with the product id, with the action and value.
 */
package app.review;

import app.callbacks.ViewIdListener;

public final class ReviewActionListener implements ViewIdListener {

    public final ProductReviewsViewModel owner;
    public final int position;

    public ReviewActionListener(ProductReviewsViewModel owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onIdChanged(int action, int value) {
        ProductReviewsViewModel.dispatchAction(owner, position, action, value);
    }
}
