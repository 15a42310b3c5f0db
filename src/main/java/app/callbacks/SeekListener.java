/*
 * Single-method callback that receives a float progress value through onSeek.
 */
package app.callbacks;

public interface SeekListener {
    void onSeek(float progress);
}
