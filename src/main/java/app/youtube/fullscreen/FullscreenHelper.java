package app.youtube.fullscreen;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.youtubeplayer.player.d_2;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds one fullscreen flag for a player view. Listeners are notified only when the state actually
 * changes.
 */
public class FullscreenHelper {

    private boolean isFullscreen = false;
    /**
     * Because this is a set, a listener registered twice is notified once, and addListener returns
     * false for the duplicate.
     */
    private final Set<d_2> listeners = new HashSet<>();

    public boolean addListener(@NonNull d_2 listener) {
        return listeners.add(listener);
    }

    public void enterFullscreen(@NonNull View youTubePlayerView) {
        // A repeated call does nothing, so listeners never get two enter notifications in a row.
        if (isFullscreen) return;

        ViewGroup.LayoutParams layoutParams = youTubePlayerView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The changed params must be set again so the view lays itself out with the new size.
        youTubePlayerView.setLayoutParams(layoutParams);
        isFullscreen = true;

        for(d_2 listener : listeners)
            listener.b();
    }

    public void exitFullscreen(@NonNull View youTubePlayerView) {
        if (!isFullscreen) return;

        ViewGroup.LayoutParams layoutParams = youTubePlayerView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        youTubePlayerView.setLayoutParams(layoutParams);
        isFullscreen = false;

        for(d_2 listener : listeners)
            listener.a();
    }

    public void toggleFullscreen(@NonNull View youTubePlayerView) {
        if(isFullscreen)
            exitFullscreen(youTubePlayerView);
        else
            enterFullscreen(youTubePlayerView);
    }
}
