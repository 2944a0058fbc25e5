/*
 * Repeats the Contracts shapes and adds ProductPageCallback, as separate nested interfaces. A
 * Contracts.Callback cannot be passed where a Callbacks.Callback is expected, even though their
 * methods match.
 */
package ecommerce.plobalapps.shopify.buy3.callback;

/**
 * The callback types of the product fetchers that deliver ProductModel pages and id lists. Each
 * response is delivered once, on the handler from SchedulerProvider.callbackHandler().
 */
public final class Callbacks {

    private Callbacks() {
    }

    /**
     * Returned for a started call.
     */
    public interface Subscription {
    }

    public interface Callback<T> {
        void onResponse(T response);

        void onError(Throwable error);
    }

    public interface PagedCallback<T, C, P> {
        void onResponse(T response, C cursor, P hasNextPage);

        void onError(Throwable error);
    }

    /**
     * Adds a fourth value after the page flag; ProductFetcher fills it with the collection title.
     */
    public interface ProductPageCallback<T, C, P, S> {
        void onResponse(T response, C cursor, P hasNextPage, S title);

        void onError(Throwable error);
    }
}
