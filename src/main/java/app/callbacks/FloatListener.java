/*
 * Single-method callback that receives one float value on each onProgress call.
 */
package app.callbacks;

public interface FloatListener {
    void onProgress(float value);
}
