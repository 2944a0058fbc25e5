/*
 * Callers hand a Callback or PagedCallback to a fetcher and get a Subscription back. The generic
 * parameters set the result, cursor and page-flag types of each reply.
 */
package ecommerce.plobalapps.shopify.buy3.api;

/**
 * The callback types of the collection, content, item, single-product and product-list fetchers.
 * Each response is delivered once, on the handler from SchedulerProvider.callbackHandler().
 */
public final class Contracts {

    private Contracts() {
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
}
