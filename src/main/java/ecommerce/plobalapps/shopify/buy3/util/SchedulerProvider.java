/*
 * Holds one main-looper Handler per instance; callbacks posted to it run only when the main looper
 * processes its queue.
 */
package ecommerce.plobalapps.shopify.buy3.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Gives the fetchers the handler on which every response is delivered: the main thread's.
 */
public class SchedulerProvider {

    private final Handler callbackHandler = new Handler(Looper.getMainLooper());

    public Handler callbackHandler() {
        return callbackHandler;
    }
}
