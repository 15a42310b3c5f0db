/*
 * A Parcelable share content that carries one media item, a photo, an optional list of labels and
 * a title. The Parcel constructor reads fields in the same order that writeToParcel writes them:
 * base content first, then media, info, labels and title. The CREATOR rebuilds instances from that
 * format.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareMedia;
import com.facebook.share.model.SharePhoto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaSet extends ShareContent {
    public static final Parcelable.Creator<MediaSet> CREATOR = new Parcelable.Creator<MediaSet>() {

        @Override
        public MediaSet createFromParcel(Parcel parcel) {
            return new MediaSet(parcel);
        }

        @Override
        public MediaSet[] newArray(int size) {
            return new MediaSet[size];
        }
    };
    private final ShareMedia media;
    private final SharePhoto info;
    @Nullable private final List<String> labels;
    private final String title;

    /**
     * Reordering any read here without the matching write in writeToParcel shifts every later
     * field and corrupts the result.
     */
    MediaSet(Parcel parcel) {
        super(parcel);
        media = parcel.readParcelable(ShareMedia.class.getClassLoader());
        info = parcel.readParcelable(SharePhoto.class.getClassLoader());
        labels = readLabels(parcel);
        title = parcel.readString();
    }

    @Nullable
    private List<String> readLabels(Parcel in) {
        final List<String> labels = new ArrayList<>();
        in.readStringList(labels);
        // An empty label list comes back as null, so after a parcel round trip an empty list and
        // null look the same to getLabels.
        return labels.isEmpty() ? null : Collections.unmodifiableList(labels);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public ShareMedia getMedia() {
        return media;
    }

    @Nullable
    public List<String> getLabels() {
        // The returned list is wrapped again so that callers cannot modify it.
        return labels == null ? null : Collections.unmodifiableList(labels);
    }

    public SharePhoto getInfo() {
        return info;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(media, 0);
        dest.writeParcelable(info, 0);
        // writeStringList accepts null, and readLabels turns the result back into null.
        dest.writeStringList(labels);
        dest.writeString(title);
    }

}
