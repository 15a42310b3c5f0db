package app.youtube.fullscreen;

import com.pierfrancescosoffritti.youtubeplayer.player.c_2;

public class PendingPlayback extends com.pierfrancescosoffritti.youtubeplayer.player.a_2 {

    private boolean playing = false;
    /**
     * Integer.MIN_VALUE means nothing is pending. Only state 1 triggers a call, and any state is
     * cleared afterwards.
     */
    private int pendingState = Integer.MIN_VALUE;
    private String videoId;
    private float startSeconds;

    public void applyPending(c_2 youTubePlayer) {
        if(playing && pendingState == 1)
            youTubePlayer.e(videoId, startSeconds);
        else if(!playing && pendingState == 1)
            youTubePlayer.a(videoId, startSeconds);

        pendingState = Integer.MIN_VALUE;
    }
}
