/*
 * Turns a ResultListener into an ApiRequest through ApiCallback, either on its own or bound to a
 * supplied ApiManager.
 */
package app.data.factory;

import listeners.ResultListener;

public final class ItemFactory extends BaseFactory {

    public static ApiRequest create(ResultListener callback){
        return ApiCallback.wrap(callback);
    }

    public static ApiRequest createWithManager(ApiManager apiManager, ResultListener callback) {
        return ApiCallback.wrapWithManager(apiManager, callback);
    }
}
