// Stand-in for the old com.pierfrancescosoffritti.youtubeplayer library (not served): told when
// the player enters or leaves full screen.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerFullScreenListener {
    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
