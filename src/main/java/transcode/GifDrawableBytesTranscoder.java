package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ByteBufferUtil;

import load.Options;

import java.nio.ByteBuffer;

import engine.Resource;

import bytes.BytesResource;

import gif.GifDrawable;

/**
 * Returns the GIF's own encoded buffer as bytes instead of re-encoding any frames.
 */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
   @Override
   @Nullable
   public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
      GifDrawable gifData = toTranscode.get();
      ByteBuffer byteBuffer = gifData.getBuffer();
      // The bytes are copied from the drawable's buffer as they are.
      return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
   }
}
