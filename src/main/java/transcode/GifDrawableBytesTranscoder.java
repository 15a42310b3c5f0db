/*
 * Returns a GIF drawable's encoded data as bytes, read from the drawable's ByteBuffer instead of
 * re-encoding frames. The GifDrawable resource is left as it was: this method does not recycle it.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.Options;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
   @Override
   @Nullable
   public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
      GifDrawable gifData = toTranscode.get();
      ByteBuffer byteBuffer = gifData.getBuffer();
      return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
   }
}
