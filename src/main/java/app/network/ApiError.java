package app.network;

import com.google.gson.annotations.SerializedName;

import app.util.AppUtils;

import retrofit2.HttpException;

/**
 * A failed call as the screens see it: the HTTP status the server answered with (0 when no answer
 * came, as with a lost connection or an empty local table) and the message to show. Made from the
 * call's Throwable, or read by Gson from an error body. retryable tells that no server answered, so
 * the same data may still be had elsewhere.
 */
public class ApiError {

    public transient boolean retryable;

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public ApiError(Throwable t) {
        if (t instanceof HttpException) {
            code = ((HttpException) t).code();
            message = AppUtils.parseErrorMessage(t);
        } else {
            retryable = true;
            message = t.getMessage();
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
