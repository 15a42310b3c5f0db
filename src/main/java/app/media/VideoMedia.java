/*
 * A ShareMedia subtype for video that adds only a nullable Uri to the base media fields. Instances
 * are built through VideoMediaBuilder, which copies the Uri into the private constructor. They can
 * also be restored from a Parcel, where the Uri follows the base fields in the same order
 * writeToParcel uses. The builder can also seed itself from an existing VideoMedia, either
 * directly or by reading one from a parcel.
 */
package app.media;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.facebook.share.model.ShareMedia;

public final class VideoMedia extends ShareMedia<VideoMedia, VideoMedia.VideoMediaBuilder> {
    public static final Parcelable.Creator<VideoMedia> CREATOR = new Parcelable.Creator<VideoMedia>() {

        @Override
        public VideoMedia createFromParcel(Parcel parcel) {
            return new VideoMedia(parcel);
        }

        @Override
        public VideoMedia[] newArray(int size) {
            return new VideoMedia[size];
        }
    };
    private final Uri uri;

    @Override
    public Type getMediaType() {
        return Type.VIDEO;
    }

    @Nullable
    public Uri getUri() {
        return uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(uri, 0);
    }

    public static final class VideoMediaBuilder extends ShareMedia.Builder<VideoMedia, VideoMediaBuilder> {
        private Uri uri;

        public VideoMedia build() {
            return new VideoMedia(this);
        }

        /**
         * This reads a whole parcelled VideoMedia and copies it, so the parcel must hold a
         * complete VideoMedia at this position.
         */
        VideoMediaBuilder readFromParcel(Parcel parcel) {
            final VideoMedia media = parcel.readParcelable(VideoMedia.class.getClassLoader());
            return readFrom(media);
        }

        public VideoMediaBuilder readFrom(VideoMedia media) {
            // A null source, such as a null read from a parcel, leaves the builder unchanged.
            if (media == null) return this;
            // The base builder copies the shared media fields first, and then the Uri is set on
            // top.
            return super.readFrom(media).setUri(media.getUri());
        }

        public VideoMediaBuilder setUri(@Nullable Uri uri) {
            this.uri = uri;
            return this;
        }
    }

    private VideoMedia(VideoMediaBuilder builder) {
        super(builder);
        this.uri = builder.uri;
    }

    /**
     * The Uri is read after super(parcel), matching writeToParcel, which writes it after the base
     * fields.
     */
    VideoMedia(Parcel parcel) {
        super(parcel);
        uri = parcel.readParcelable(Uri.class.getClassLoader());
    }
}
