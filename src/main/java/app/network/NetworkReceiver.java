/*
 * Broadcast receiver that, on each broadcast, checks connectivity through NetworkUtils and calls
 * the listener's onConnected or onDisconnected to match; the listener is fixed at construction.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkReceiver extends BroadcastReceiver {
    private Listener listener;

    public NetworkReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = NetworkUtils.isConnected(context);
        if (isConnected) {
            listener.onConnected();
        } else {
            listener.onDisconnected();
        }
    }

    public interface Listener {
        void onConnected();

        void onDisconnected();
    }
}
