/*
 * Wraps a Bitmap resource as a BitmapDrawable through Glide's LazyBitmapDrawableResource. The
 * drawable is built on get, not during transcode, and the given Resources supply its display
 * density.
 */
package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
   private final Resources resources;

   public BitmapDrawableTranscoder(@NonNull Resources resources) {
      // A null Resources fails here, at construction, instead of later inside transcode.
      this.resources = Preconditions.checkNotNull(resources);
   }

   @Override
   @Nullable
   public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
      return LazyBitmapDrawableResource.obtain(this.resources, toTranscode);
   }
}
