/*
 * Holds a video to start later: applyPending loads it when playing is true, or cues it otherwise,
 * only if pendingState is 1, and always clears pendingState afterwards.
 */
package app.youtube.fullscreen;

import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;

public class PendingPlayback extends com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener {

    private boolean playing = false;
    private int pendingState = Integer.MIN_VALUE;
    private String videoId;
    private float startSeconds;

    public void applyPending(YouTubePlayer youTubePlayer) {
        if(playing && pendingState == 1)
            youTubePlayer.loadVideo(videoId, startSeconds);
        else if(!playing && pendingState == 1)
            youTubePlayer.cueVideo(videoId, startSeconds);

        pendingState = Integer.MIN_VALUE;
    }
}
