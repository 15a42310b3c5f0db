/*
 * Turns a Drawable into bytes by choosing a delegate by runtime type. A BitmapDrawable's bitmap
 * goes to bitmapTranscoder, a GifDrawable goes to gifTranscoder, and any other drawable yields
 * null. Both delegates are injected, so the output format is decided by whoever builds this.
 */
package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
   private final BitmapPool bitmapPool;
   private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
   private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

   public DrawableBytesTranscoder(@NonNull BitmapPool bitmapPool, @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
      this.bitmapPool = bitmapPool;
      this.bitmapTranscoder = bitmapTranscoder;
      this.gifTranscoder = gifTranscoder;
   }

   @Override
   @Nullable
   public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
      Drawable drawable = toTranscode.get();
      if (drawable instanceof BitmapDrawable) {
         // The bitmap is wrapped in a BitmapResource tied to bitmapPool so that the bitmap
         // delegate receives a Resource. BitmapResource.obtain returns null for a null bitmap.
         return this.bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable)drawable).getBitmap(), this.bitmapPool), options);
      } else {
         return drawable instanceof GifDrawable ? this.gifTranscoder.transcode(castResource(toTranscode), options) : null;
      }
   }

   @NonNull
   private static Resource<GifDrawable> castResource(@NonNull Resource<Drawable> resource) {
      return (Resource<GifDrawable>) (Resource) resource;
   }
}
