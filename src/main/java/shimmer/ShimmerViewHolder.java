/*
 * Wraps one placeholder row. The item view is a ShimmerLayout inflated from viewholder_shimmer,
 * and the caller's layout is inflated inside it so the shimmer plays over that content. Each
 * setter passes its value straight to the ShimmerLayout.
 */
package shimmer;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ShimmerViewHolder extends RecyclerView.ViewHolder {
   /**
    * Field initializers run after the super constructor, so itemView is already the inflated root
    * here. The cast throws ClassCastException if that root is not a ShimmerLayout.
    */
   private ShimmerLayout shimmerLayout = (ShimmerLayout)this.itemView;

   public ShimmerViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutRes) {
      super(inflater.inflate(R.layout.viewholder_shimmer, parent, false));
      inflater.inflate(layoutRes, this.shimmerLayout, true);
   }

   private void applyBackground(Drawable background) {
      this.shimmerLayout.setBackground(background);
   }

   public void startShimmer() {
      this.shimmerLayout.startShimmerAnimation();
   }

   public void setAnimationReversed(boolean animationReversed) {
      this.shimmerLayout.setAnimationReversed(animationReversed);
   }

   public void setShimmerAngle(int shimmerAngle) {
      this.shimmerLayout.setShimmerAngle(shimmerAngle);
   }

   public void setShimmerAnimationDuration(int duration) {
      this.shimmerLayout.setShimmerAnimationDuration(duration);
   }

   public void setShimmerColor(int color) {
      this.shimmerLayout.setShimmerColor(color);
   }

   public void setMaskWidth(float mask) {
      this.shimmerLayout.setMaskWidth(mask);
   }

   /**
    * A null background is ignored, so the layout keeps its own background instead of having it
    * cleared.
    */
   public void setBackgroundDrawable(Drawable background) {
      if (background != null) {
         this.applyBackground(background);
      }

   }
}
