/*
 * A lazily created single instance that sends each message to the Android verbose log under the
 * given tag.
 */
package app.util;

import android.util.Log;

import java.io.BufferedWriter;

public class Logger {

    private String logFileName = "Base_Logger.txt";
    private BufferedWriter writer = null;
    private static Logger instance = null;
    private boolean fileLogging = false;
    private int maxLogSize = 500000;

    private Logger () {}

    public static Logger getInstance () {
        if ( instance == null ) {
            instance = new Logger();
        }
        return instance;
    }

    public void log(String tag, Object msg) {
        logVerbose(tag, msg, false);
    }

    public void logVerbose(String tag, Object msg, boolean fileLog) {
        // Concatenating with "" turns a null message into the text "null" instead of throwing.
        Log.v(tag, "" + msg);
    }

}
