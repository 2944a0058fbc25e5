/*
 * STAND-IN, not the real library: the shop behind the storefront client. It reads a catalogue
 * file (collections, products, contents; see stubs/catalogue.json) and computes each answer from
 * it and the recorded query: look-ups, search, sort, paging, image sizes and errors.
 */
package com.e.a;

import android.os.Handler;

import com.e.b.a.c_2;
import com.e.b.a.d;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Catalogue {

    private static final Pattern GLOBAL_ID = Pattern.compile("gid://shopify/(Collection|Product)/(.+)");

    private final List<JSONObject> collections;
    private final List<JSONObject> products;
    private final List<JSONObject> contents;

    private Catalogue(File file) throws IOException, JSONException {
        JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        collections = objects(root, "collections");
        products = objects(root, "products");
        contents = objects(root, "contents");
    }

    /**
     * Reads the catalogue, resolves the query and posts the response to handler; a catalogue
     * that cannot be read or parsed posts the call's failure instead.
     */
    static <T> void answer(File file, Function<Catalogue, T> resolve, e.a_2<T> callback, Handler handler) {
        // The file is read and parsed again on every call, and the query is resolved on the
        // calling thread before anything is posted. Only the callback runs through handler.
        Catalogue shop;
        try {
            shop = new Catalogue(file);
        } catch (IOException | JSONException failure) {
            j error = new j("Cannot read the catalogue " + file + ": " + failure, failure);
            handler.post(() -> callback.a(error));
            return;
        }
        n<T> response;
        try {
            response = new n<>(resolve.apply(shop), Collections.emptyList());
        } catch (QueryError error) {
            response = new n<>(null, Collections.singletonList(new c_2(error.getMessage())));
        }
        n<T> result = response;
        handler.post(() -> callback.a(result));
    }

    ah.er answer(ah.es query) {
        return new ah.er(
                query.productId == null ? null : product(query.productId, query.productSelection),
                query.itemId == null ? null : item(query.itemId.id),
                query.contentId == null ? null : content(query.contentId),
                query.collectionByQuery ? collection(query.collectionQuery, null) : null,
                query.collectionId == null ? null : collection(query.collectionQuery, query.collectionId));
    }

    ah.gz answer(ah.ha query) {
        ah.bo collection = query.collectionId == null ? null
                : collectionProducts(find(collections, ownId(query.collectionId, "Collection")), query.collectionProducts);
        ah.hi shop = null;
        if (query.shop != null) {
            ah.hj request = query.shop;
            shop = new ah.hi(
                    request.collectionId == null ? null
                            : collectionProducts(find(collections, request.collectionId), request.collectionProducts),
                    request.searchArguments == null ? null
                            : page(search(request.searchArguments.query), request.searchArguments, request.searchPage));
        }
        return new ah.gz(collection, shop);
    }

    /** The first collection whose title contains text, and, when id is given, has that id. */
    private ah.ej collection(String text, d id) {
        String wanted = id == null ? null : ownId(id, "Collection");
        for (JSONObject collection : collections) {
            String title = collection.optString("title");
            if ((id == null || collection.optString("id").equals(wanted)) && contains(title, text)) {
                return new ah.ej(new ah.eg(new d(globalId("Collection", collection.optString("id"))), title),
                        Collections.emptyList());
            }
        }
        return new ah.ej(null, Collections.singletonList(new ah.ht("No collection matches \"" + text + "\"")));
    }

    private ah.cm content(String id) {
        JSONObject content = find(contents, id);
        return content == null
                ? new ah.cm(null, Collections.singletonList(new ah.ht("No content with id " + id)))
                : new ah.cm(new ah.ce(id, content.optString("text")), Collections.emptyList());
    }

    private ah.dh item(String id) {
        JSONObject content = find(contents, id);
        return content == null
                ? new ah.dh(null, Collections.singletonList(new ah.dm("No item with id " + id)))
                : new ah.dh(new ah.ce(id, content.optString("text")), Collections.emptyList());
    }

    private ah.fj product(d id, ah.fu selection) {
        JSONObject product = find(products, ownId(id, "Product"));
        return product == null
                ? new ah.fj(null, Collections.singletonList(new ah.ht("No product with id " + id.a())))
                : new ah.fj(product(product, selection), Collections.emptyList());
    }

    private ah.bo collectionProducts(JSONObject collection, ah.br request) {
        if (collection == null) {
            return null;
        }
        List<JSONObject> items = new ArrayList<>();
        JSONArray ids = collection.optJSONArray("products");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject product = find(products, ids.optString(i));
            if (product != null) {
                items.add(product);
            }
        }
        return new ah.bo(request.arguments == null ? null : page(items, request.arguments, request.page),
                collection.optString("title"));
    }

    /** The products whose title contains text or that carry it as a tag; all for an empty text. */
    private List<JSONObject> search(String text) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject product : products) {
            boolean tagged = false;
            JSONArray tags = product.optJSONArray("tags");
            for (int i = 0; tags != null && i < tags.length(); i++) {
                // A tag must equal the whole text, ignoring case, while a title only needs to
                // contain it. The text is not parsed as search syntax, so any field filters or
                // operators in it are matched as plain text.
                tagged |= tags.optString(i).equalsIgnoreCase(text);
            }
            if (tagged || contains(product.optString("title"), text)) {
                found.add(product);
            }
        }
        return found;
    }

    /** Sorts, then gives the first items after the cursor. */
    private ah.gb page(List<JSONObject> items, ah.gh arguments, ah.gc selection) {
        List<JSONObject> ordered = new ArrayList<>(items);
        if (arguments.sortKey != null) {
            ordered.sort(order(arguments.sortKey));
        }
        if (Boolean.TRUE.equals(arguments.reverse)) {
            Collections.reverse(ordered);
        }
        int start = 0;
        if (arguments.after != null) {
            while (start < ordered.size() && !globalId("Product", ordered.get(start).optString("id")).equals(arguments.after)) {
                start++;
            }
            if (start++ == ordered.size()) {
                throw new QueryError("Invalid cursor: " + arguments.after);
            }
        }
        int end = arguments.first == null ? ordered.size() : Math.min(ordered.size(), start + arguments.first);
        List<ah.ge> edges = new ArrayList<>();
        for (JSONObject item : ordered.subList(start, end)) {
            ah.fz product = product(item, selection == null ? null : selection.product);
            // Each edge's cursor is the product's global id. This is the same value that the after
            // argument is compared against when the next page is found.
            edges.add(new ah.ge(product.a().a(), product));
        }
        return new ah.gb(edges, new ah.fq(end < ordered.size()));
    }

    private static Comparator<JSONObject> order(ah.ga sortKey) {
        switch (sortKey) {
            case TITLE:
                return Comparator.comparing(product -> product.optString("title"));
            case PRICE:
                return Comparator.comparing(Catalogue::price);
            case CREATED:
                return Comparator.comparing(product -> product.optString("created"));
            case BEST_SELLING:
                return Comparator.comparingInt((JSONObject product) -> product.optInt("sales")).reversed();
            default:
                // MANUAL: the stable sort keeps the collection's own order.
                return (first, second) -> 0;
        }
    }

    private static ah.fz product(JSONObject product, ah.fu selection) {
        List<String> tags = new ArrayList<>();
        JSONArray list = product.optJSONArray("tags");
        for (int i = 0; list != null && i < list.length(); i++) {
            tags.add(list.optString(i));
        }
        String image = product.optString("image", null);
        return new ah.fz(new d(globalId("Product", product.optString("id"))), product.optString("title"),
                product.optString("handle"), price(product), tags,
                image == null ? null : sized(image, selection == null ? null : selection.imageSize));
    }

    /** The image URL with the requested width, height, crop and scale as query parameters. */
    private static String sized(String url, ah.ea size) {
        if (size == null) {
            return url;
        }
        StringBuilder query = new StringBuilder();
        parameter(query, "width", size.maxWidth);
        parameter(query, "height", size.maxHeight);
        parameter(query, "crop", size.crop == null ? null : size.crop.name().toLowerCase(Locale.ROOT));
        parameter(query, "scale", size.scale);
        return query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
    }

    private static void parameter(StringBuilder query, String name, Object value) {
        if (value != null) {
            query.append(query.length() == 0 ? "" : "&").append(name).append('=').append(value);
        }
    }

    private static BigDecimal price(JSONObject product) {
        return new BigDecimal(product.optString("price", "0"));
    }

    private static boolean contains(String text, String part) {
        return part == null || text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private static JSONObject find(List<JSONObject> objects, String id) {
        for (JSONObject object : objects) {
            if (object.optString("id").equals(id)) {
                return object;
            }
        }
        return null;
    }

    private static List<JSONObject> objects(JSONObject root, String name) throws JSONException {
        List<JSONObject> objects = new ArrayList<>();
        JSONArray array = root.optJSONArray(name);
        for (int i = 0; array != null && i < array.length(); i++) {
            objects.add(array.getJSONObject(i));
        }
        return objects;
    }

    private static String globalId(String type, String id) {
        return Base64.getEncoder().encodeToString(("gid://shopify/" + type + "/" + id).getBytes(StandardCharsets.UTF_8));
    }

    /** The catalogue id in a global id of the given type; null for a global id of another type. */
    private static String ownId(d id, String type) {
        try {
            Matcher match = GLOBAL_ID.matcher(new String(Base64.getDecoder().decode(id.a()), StandardCharsets.UTF_8));
            if (match.matches()) {
                return match.group(1).equals(type) ? match.group(2) : null;
            }
        } catch (IllegalArgumentException notBase64) {
            // reported below
        }
        // Text that is not Base64, or that does not decode to a collection or product global id,
        // ends the whole query as a top-level error instead of a user error.
        throw new QueryError("Invalid global id: " + id.a());
    }

    /** A query the shop cannot answer; it becomes the response's top-level error. */
    private static final class QueryError extends RuntimeException {
        QueryError(String message) {
            super(message);
        }
    }
}
