/*
 * Static facade that forwards Flowable assembly, subscribe and create hooks on Reactive Streams
 * Publishers to HookFactory, and exposes the shared object held by HookBase.
 */
package app.rx;

import functions.AssemblyHandler;
import functions.SubscribeHandler;

import org.reactivestreams.Publisher;

public final class RxHooks extends HookBase {

    public static Publisher onFlowableAssembly(AssemblyHandler handler, Publisher source) {
        return HookFactory.onFlowableAssembly(handler, source);
    }

    public static Publisher onFlowableSubscribe(SubscribeHandler handler, Object wrappedObjectId, Publisher source) {
        // The handler and wrappedObjectId pass through unchanged with the source.
        return HookFactory.onFlowableSubscribe(handler, wrappedObjectId, source);
    }

    public static Publisher onFlowableCreate(Publisher source) {
        return HookFactory.onFlowableCreate(source);
    }

    public static Object getSharedObject() {
        return HookBase.getSharedObject();
    }
}
