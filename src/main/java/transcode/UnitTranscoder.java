/*
 * Identity transcoder that returns the same resource unchanged. One shared instance serves every
 * type, because it never touches the value, and get only casts that instance to the requested
 * type.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
   private static final UnitTranscoder<?> instance = new UnitTranscoder();

   public static <Z> ResourceTranscoder<Z, Z> get() {
      return (ResourceTranscoder<Z, Z>) instance;
   }

   @Override
   @Nullable
   public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
      return toTranscode;
   }
}
