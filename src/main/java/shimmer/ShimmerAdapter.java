/*
 * Shows a fixed number of placeholder rows with a shimmer animation. The setters only store
 * configuration. onCreateViewHolder copies that configuration into each new ShimmerViewHolder, and
 * onBindViewHolder only starts the animation. The setters never notify the adapter, so values
 * should be set before the RecyclerView creates its holders.
 */
package shimmer;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ShimmerAdapter extends RecyclerView.Adapter<ShimmerViewHolder> {
   private boolean animationReversed;
   private int shimmerColor;
   private int animationDuration;
   private int shimmerAngle;
   private float maskWidth;
   private int layoutRes;
   private Drawable background;
   /**
    * Number of placeholder rows returned by getItemCount. It stays 0, and nothing is shown, until
    * setItemCount stores a positive value.
    */
   private int itemCount;

   @Override
   public void onBindViewHolder(ShimmerViewHolder holder, int position) {
      holder.startShimmer();
   }

   @Override
   public ShimmerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // Settings are copied here, at creation time only. A holder that the RecyclerView recycles
      // therefore keeps the values it was created with, even if a setter is called later.
      ShimmerViewHolder viewHolder = new ShimmerViewHolder(inflater, parent, this.layoutRes);
      viewHolder.setShimmerColor(this.shimmerColor);
      viewHolder.setShimmerAngle(this.shimmerAngle);
      viewHolder.setMaskWidth(this.maskWidth);
      viewHolder.setBackgroundDrawable(this.background);
      viewHolder.setShimmerAnimationDuration(this.animationDuration);
      viewHolder.setAnimationReversed(this.animationReversed);
      return viewHolder;
   }

   public void setAnimationReversed(boolean animationReversed) {
      this.animationReversed = animationReversed;
   }

   public void setListener(ShimmerListener listener) {
   }

   public void setLayoutRes(int layoutRes) {
      this.layoutRes = layoutRes;
   }

   public void setItemCount(int itemCount) {
      this.itemCount = itemCount;
   }

   public void setShimmerAngle(int shimmerAngle) {
      this.shimmerAngle = shimmerAngle;
   }

   @Override
   public int getItemCount() {
      return this.itemCount;
   }

   public void setShimmerColor(int shimmerColor) {
      this.shimmerColor = shimmerColor;
   }

   public void setShimmerAnimationDuration(int animationDuration) {
      this.animationDuration = animationDuration;
   }

   public void setBackgroundDrawable(Drawable background) {
      this.background = background;
   }

   public void setMaskWidth(float maskWidth) {
      this.maskWidth = maskWidth;
   }
}
