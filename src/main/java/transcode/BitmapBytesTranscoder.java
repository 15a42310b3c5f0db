/*
 * Encodes a decoded Bitmap into a byte array. The no-argument constructor uses JPEG at quality
 * 100.
 */
package transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
   private final Bitmap.CompressFormat format;
   private final int quality;

   public BitmapBytesTranscoder() {
      this(Bitmap.CompressFormat.JPEG, 100);
   }

   public BitmapBytesTranscoder(@NonNull Bitmap.CompressFormat compressFormat, int quality) {
      this.format = compressFormat;
      this.quality = quality;
   }

   @Override
   @Nullable
   public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      // The bitmap must be compressed before the source resource is recycled, because recycling
      // releases the bitmap. After that, only the bytes already copied into the stream are kept.
      toTranscode.get().compress(this.format, this.quality, os);
      toTranscode.recycle();
      return new BytesResource(os.toByteArray());
   }
}
