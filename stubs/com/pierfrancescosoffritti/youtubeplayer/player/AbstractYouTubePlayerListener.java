// Stand-in for the old com.pierfrancescosoffritti.youtubeplayer library (not served): a player
// listener that subclasses extend.
package com.pierfrancescosoffritti.youtubeplayer.player;

public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {
}
