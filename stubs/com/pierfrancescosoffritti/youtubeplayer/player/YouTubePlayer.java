// Stand-in for the old com.pierfrancescosoffritti.youtubeplayer library (not served): a video
// player is not rebuilt here; this is the player's interface as the app calls it.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayer {
    void loadVideo(String videoId, float startSeconds);

    void cueVideo(String videoId, float startSeconds);
}
