/*
 * Declares a callback contract for a player-style view. Implementers receive notifications about
 * seeking, buffering, playback state, size, bounds, controls, volume, position, tracks, text,
 * scrolling, touch and drag gestures, zoom, focus, layout, rotation, images, selection, mode,
 * progress, errors and state changes. getCurrentIndex and getCount are the only methods that
 * return a value, so the caller can query the implementer. The interface itself sets no order of
 * calls.
 */
package callbacks2;

import android.graphics.Bitmap;
import android.graphics.Point;

public interface PlayerCallbacks {
    void onSeekStart(int i, int i2, int i3);

    void onBufferStart(int i);

    /**
     * The three flags arrive in one call, so an implementer sees the whole playback state at once
     * rather than in separate updates.
     */
    void onPlaybackChanged(boolean isPlaying, boolean isPaused, boolean isEnded);

    void onSizeChanged(int i, int i2);

    void onControlsChanged(boolean show, boolean animate, boolean immediate);

    void onBoundsChanged(Point topLeft, Point bottomRight);

    void onRegionChanged(int left, int top, int right, int bottom);

    void onVolumeChanged(int volume, int maxVolume, int stepSize);

    void onPositionChanged(int position, int duration);

    void onTracksChanged(String[] tracksInfo);

    /**
     * This is a query rather than a notification: the implementer supplies the value to the
     * caller.
     */
    int getCurrentIndex();

    void onTextChanged(String oldText, String newText);

    void onScrollChanged(int x, int y);

    void onTouchStart(int x, int y, int pointerCount);

    void onReset();

    void onTouchMove(int x, int y, int pointerCount);

    void onTouchEnd(int x, int y, int pointerCount);

    void onZoomChanged(int zoom, int maxZoom);

    void onFocusChanged(boolean hasFocus, boolean immediate);

    void onLayoutChanged(int width, int height, int scale);

    int getCount();

    void onRotationChanged(int rotation, int mode);

    void onImagesChanged(Bitmap thumbnail, Bitmap frame1, Bitmap frame2);

    void onPointChanged(int index, int x, int y, Point extent);

    void onIndexChanged(int index);

    void onDragStart(int x, int y, int pointerCount);

    void onModeChanged(boolean isEditing, boolean canModify, boolean isSelected);

    void onFrameChanged(int frame, int x, int y, int anchor);

    void onDragMove(int x, int y, int pointerCount);

    void onSelected(int index);

    void onEnabledChanged(boolean enabled, boolean visible, boolean editing);

    void onClear();

    void onProgress(int progress);

    void onError(int errorCode);

    void onStateChanged(int oldState, int newState, int extra);

    void onDragEnd(int x, int y, int pointerCount);

    void onBitmapsChanged(Bitmap nextThumbnail, Bitmap prevThumbnail);
}
