/*
 * Tracks whether a player view is fullscreen and switches its layout params: fullscreen fills the
 * parent both ways, while normal keeps full width with wrapped height. Each switch notifies every
 * registered listener, and a call that would not change the state returns without touching the
 * view or the listeners.
 */
package app.youtube.fullscreen;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerFullScreenListener;

import java.util.HashSet;
import java.util.Set;

public class FullscreenHelper {

    private boolean isFullscreen = false;
    /**
     * A set, so adding the same listener twice registers it once, and addListener then returns
     * false.
     */
    private final Set<YouTubePlayerFullScreenListener> listeners = new HashSet<>();

    public boolean addListener(@NonNull YouTubePlayerFullScreenListener listener) {
        return listeners.add(listener);
    }

    public void enterFullscreen(@NonNull View youTubePlayerView) {
        if (isFullscreen) return;

        ViewGroup.LayoutParams layoutParams = youTubePlayerView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The params are set back on the view so that the new size is applied.
        youTubePlayerView.setLayoutParams(layoutParams);
        isFullscreen = true;

        for(YouTubePlayerFullScreenListener listener : listeners)
            listener.onYouTubePlayerEnterFullScreen();
    }

    public void exitFullscreen(@NonNull View youTubePlayerView) {
        if (!isFullscreen) return;

        ViewGroup.LayoutParams layoutParams = youTubePlayerView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        youTubePlayerView.setLayoutParams(layoutParams);
        isFullscreen = false;

        for(YouTubePlayerFullScreenListener listener : listeners)
            listener.onYouTubePlayerExitFullScreen();
    }

    public void toggleFullscreen(@NonNull View youTubePlayerView) {
        if(isFullscreen)
            exitFullscreen(youTubePlayerView);
        else
            enterFullscreen(youTubePlayerView);
    }
}
