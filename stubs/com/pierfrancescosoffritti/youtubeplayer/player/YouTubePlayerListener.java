// Stand-in for the old com.pierfrancescosoffritti.youtubeplayer library (not served): the
// player's event listener; the app handles none of its events.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerListener {
}
