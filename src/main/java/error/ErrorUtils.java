package error;

/**
 * Tells a failed call's status apart: 0 means no server answered (a lost connection), as
 * app.network.ApiError reports it.
 */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static boolean isConnectionError(int status) {
        return status == 0;
    }
}
