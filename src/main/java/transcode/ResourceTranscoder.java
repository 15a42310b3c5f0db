/*
 * Converts a Resource of type Z into a Resource of type R. Implementations here may return null
 * when they cannot convert the input.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> {
   @Nullable
   Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
