/*
 * STAND-IN, not the real library: the query builders and response types of a storefront GraphQL
 * client, under the shortened names the project's code uses. Written from the project's calls
 * alone. A builder records what a query asks for (ids, search text, paging, sort, image size) and
 * g answers it from a catalogue file. Field selection is not tracked: a selector only returns its
 * builder, and a response carries every field.
 */
package com.e.a;

import com.e.b.a.d;

import java.math.BigDecimal;
import java.util.List;

public final class ah {

    private ah() {
    }

    public static es a(et definition) {
        es query = new es();
        definition.a(query);
        return query;
    }

    public static ha a(hb definition) {
        ha query = new ha();
        definition.a(query);
        return query;
    }

    // ---- Root A: collection, content, item and product look-ups, answered as er ----

    public interface et {
        void a(es query);
    }

    public static final class es {
        boolean collectionByQuery;
        String collectionQuery;
        d collectionId;
        String contentId;
        cf itemId;
        d productId;
        fu productSelection;

        es() {
        }

        /**
         * This stub ignores the option argument. In GraphQL, a field's arguments go to the server
         * as part of the query.
         */
        public es a(String query, en option, el definition) {
            collectionByQuery = true;
            collectionQuery = query;
            definition.a(new ek());
            return this;
        }

        /**
         * Unlike the overload above, this one leaves collectionByQuery false, so the look-up is
         * answered only in collectionById. The query text still filters that collection by title.
         */
        public es a(String query, d id, en option, el definition) {
            collectionQuery = query;
            collectionId = id;
            definition.a(new ek());
            return this;
        }

        public es a(String id, co definition) {
            contentId = id;
            definition.a(new cn());
            return this;
        }

        public es a(cf id, dj definition) {
            itemId = id;
            definition.a(new di());
            return this;
        }

        public es a(d id, ho productQueryCustomizer, fl definition) {
            productId = id;
            productSelection = new fu();
            productQueryCustomizer.a(productSelection);
            definition.a(new fk());
            return this;
        }
    }

    /** An input of the collection look-up; nothing reads it. */
    public static final class en {
    }

    public static final class cf {
        final String id;

        public cf(String id) {
            this.id = id;
        }
    }

    public interface el {
        void a(ek query);
    }

    public static final class ek {
        public ek a(ei definition) {
            definition.a(new eh());
            return this;
        }

        public ek a(hv definition) {
            definition.a(new hu());
            return this;
        }
    }

    public interface ei {
        void a(eh query);
    }

    public static final class eh {
        public eh a() {
            return this;
        }

        public eh b() {
            return this;
        }
    }

    public interface hv {
        void a(hu query);
    }

    public static final class hu {
        public hu a() {
            return this;
        }

        public hu b() {
            return this;
        }
    }

    public interface co {
        void a(cn query);
    }

    public static final class cn {
        public cn a(cl definition) {
            definition.a(new ck());
            return this;
        }

        public cn a(hv definition) {
            definition.a(new hu());
            return this;
        }
    }

    public interface cl {
        void a(ck query);
    }

    public static final class ck {
        public ck a() {
            return this;
        }

        public ck b() {
            return this;
        }
    }

    public interface dj {
        void a(di query);
    }

    public static final class di {
        public di a(cl definition) {
            definition.a(new ck());
            return this;
        }

        public di a(do_ definition) {
            definition.a(new dn());
            return this;
        }
    }

    public interface do_ {
        void a(dn query);
    }

    public static final class dn {
        public dn a() {
            return this;
        }

        public dn b() {
            return this;
        }
    }

    public interface fl {
        void a(fk query);
    }

    public static final class fk {
        /**
         * These selectors hand a fresh fu to their definitions and then drop it. An image size
         * chosen inside them never reaches the response; only the selection made through the
         * customizer in es is used.
         */
        public fk a(fv definition) {
            definition.a(new fu());
            return this;
        }

        public fk a(bj definition) {
            definition.a(new fu());
            return this;
        }

        public fk a(hv definition) {
            definition.a(new hu());
            return this;
        }
    }

    // ---- Products and their images ----

    public interface fv {
        void a(fu query);
    }

    public interface ho {
        void a(fu query);
    }

    public interface bj {
        void a(fu query);
    }

    public static final class fu {
        ea imageSize;

        public fu a() {
            return this;
        }

        public fu b() {
            return this;
        }

        public fu a(ef definition) {
            ee image = new ee();
            definition.a(image);
            imageSize = image.size;
            return this;
        }
    }

    public interface ef {
        void a(ee query);
    }

    public static final class ee {
        ea size;

        public ee a() {
            return this;
        }

        public ee b() {
            return this;
        }

        public ee c() {
            return this;
        }

        public ee a(eb definition) {
            size = new ea();
            definition.a(size);
            return this;
        }
    }

    public interface eb {
        void a(ea size);
    }

    /** The requested image size; each value is null unless asked for. */
    public static final class ea {
        Integer maxWidth;
        Integer maxHeight;
        cb crop;
        Integer scale;

        public ea a(Integer maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public ea b(Integer maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public ea a(cb crop) {
            this.crop = crop;
            return this;
        }

        public ea c(Integer scale) {
            this.scale = scale;
            return this;
        }
    }

    public enum cb {
        TOP
    }

    // ---- Root B: a collection's products and the shop's product search, answered as gz ----

    public interface hb {
        void a(ha query);
    }

    public static final class ha {
        d collectionId;
        br collectionProducts;
        hj shop;

        ha() {
        }

        public ha a(d id, fo definition) {
            fn collection = new fn();
            definition.a(collection);
            collectionId = id;
            collectionProducts = collection.products;
            return this;
        }

        public ha a(hk definition) {
            shop = new hj();
            definition.a(shop);
            return this;
        }
    }

    public interface fo {
        void a(fn query);
    }

    public static final class fn {
        br products;

        public fn a(bs definition) {
            products = new br();
            definition.a(products);
            return this;
        }
    }

    public interface hk {
        void a(hj query);
    }

    public static final class hj {
        /**
         * The collection id in ha is a global id that the shop decodes. This string is instead
         * matched directly against the catalogue's own ids.
         */
        String collectionId;
        br collectionProducts;
        gh searchArguments;
        gc searchPage;

        public hj a(String collectionId, bs definition) {
            this.collectionId = collectionId;
            collectionProducts = new br();
            definition.a(collectionProducts);
            return this;
        }

        public hj a(gi arguments, gd definition) {
            searchArguments = new gh();
            arguments.a(searchArguments);
            searchPage = new gc();
            definition.a(searchPage);
            return this;
        }
    }

    public interface bs {
        void a(br query);
    }

    public static final class br {
        /**
         * This is null when no paging arguments were given. In that case the shop returns the
         * collection's title with no page of products.
         */
        gh arguments;
        gc page;

        public br a(gi arguments, gd definition) {
            this.arguments = new gh();
            arguments.a(this.arguments);
            page = new gc();
            definition.a(page);
            return this;
        }

        public br a() {
            return this;
        }

        public br b() {
            return this;
        }

        public br c() {
            return this;
        }
    }

    public interface gi {
        void a(gh arguments);
    }

    /** Paging, search and sort arguments; each is null unless given. */
    public static final class gh {
        Integer first;
        String after;
        String query;
        ga sortKey;
        Boolean reverse;

        public gh a(Integer first) {
            this.first = first;
            return this;
        }

        public gh a(String after) {
            this.after = after;
            return this;
        }

        public gh b(String query) {
            this.query = query;
            return this;
        }

        public gh a(ga sortKey) {
            this.sortKey = sortKey;
            return this;
        }

        public gh a(Boolean reverse) {
            this.reverse = reverse;
            return this;
        }
    }

    public enum ga {
        TITLE, PRICE, CREATED, BEST_SELLING, MANUAL
    }

    public interface gd {
        void a(gc query);
    }

    public static final class gc {
        fu product;

        /**
         * The page-info selection is discarded. hasNextPage is filled in every answer, whether or
         * not it was asked for.
         */
        public gc a(fs definition) {
            definition.a(new fr());
            return this;
        }

        public gc a(gg definition) {
            gf edge = new gf();
            definition.a(edge);
            product = edge.product;
            return this;
        }
    }

    public interface fs {
        void a(fr query);
    }

    public static final class fr {
        public fr a() {
            return this;
        }
    }

    public interface gg {
        void a(gf query);
    }

    public static final class gf {
        fu product;

        public gf a() {
            return this;
        }

        /**
         * Only the product selection made here is kept on the page. It is where the image size for
         * a page's products comes from.
         */
        public gf a(fv definition) {
            product = new fu();
            definition.a(product);
            return this;
        }
    }

    // ---- Responses ----

    public static final class er {
        final fj product;
        final dh item;
        final cm content;
        final ej collectionByQuery;
        final ej collectionById;

        er(fj product, dh item, cm content, ej collectionByQuery, ej collectionById) {
            this.product = product;
            this.item = item;
            this.content = content;
            this.collectionByQuery = collectionByQuery;
            this.collectionById = collectionById;
        }

        public fj b() {
            return product;
        }

        public dh h() {
            return item;
        }

        public cm i() {
            return content;
        }

        public ej j() {
            return collectionByQuery;
        }

        public ej l() {
            return collectionById;
        }
    }

    /** A collection look-up: the collection, or the user errors that say why there is none. */
    public static final class ej {
        final eg collection;
        final List<ht> userErrors;

        ej(eg collection, List<ht> userErrors) {
            this.collection = collection;
            this.userErrors = userErrors;
        }

        public eg a() {
            return collection;
        }

        public List<ht> b() {
            return userErrors;
        }
    }

    public static final class eg {
        final d id;
        final String title;

        eg(d id, String title) {
            this.id = id;
            this.title = title;
        }

        public d a() {
            return id;
        }

        public String b() {
            return title;
        }
    }

    public static final class ht {
        final String message;

        ht(String message) {
            this.message = message;
        }

        public String a() {
            return message;
        }
    }

    public static final class dm {
        final String message;

        dm(String message) {
            this.message = message;
        }

        public String a() {
            return message;
        }
    }

    public static final class cm {
        final ce content;
        final List<ht> userErrors;

        cm(ce content, List<ht> userErrors) {
            this.content = content;
            this.userErrors = userErrors;
        }

        public ce a() {
            return content;
        }

        public List<ht> b() {
            return userErrors;
        }
    }

    public static final class dh {
        final ce item;
        final List<dm> userErrors;

        dh(ce item, List<dm> userErrors) {
            this.item = item;
            this.userErrors = userErrors;
        }

        public ce a() {
            return item;
        }

        public List<dm> b() {
            return userErrors;
        }
    }

    public static final class ce {
        final String id;
        final String text;

        ce(String id, String text) {
            this.id = id;
            this.text = text;
        }

        public String a() {
            return id;
        }

        public String b() {
            return text;
        }
    }

    public static final class fj {
        final fz product;
        final List<ht> userErrors;

        fj(fz product, List<ht> userErrors) {
            this.product = product;
            this.userErrors = userErrors;
        }

        public fz a() {
            return product;
        }

        /** The product's id; null when there is no product. */
        public d b() {
            return product == null ? null : product.id;
        }

        public List<ht> c() {
            return userErrors;
        }
    }

    public static final class gz {
        final bo collection;
        final hi shop;

        gz(bo collection, hi shop) {
            this.collection = collection;
            this.shop = shop;
        }

        public bo b() {
            return collection;
        }

        public hi d() {
            return shop;
        }
    }

    public static final class hi {
        final bo collection;
        final gb products;

        hi(bo collection, gb products) {
            this.collection = collection;
            this.products = products;
        }

        public bo a() {
            return collection;
        }

        public gb e() {
            return products;
        }
    }

    public static final class bo {
        final gb products;
        final String title;

        bo(gb products, String title) {
            this.products = products;
            this.title = title;
        }

        public gb a() {
            return products;
        }

        public String b() {
            return title;
        }
    }

    /** One page of products. */
    public static final class gb {
        final List<ge> edges;
        final fq pageInfo;

        gb(List<ge> edges, fq pageInfo) {
            this.edges = edges;
            this.pageInfo = pageInfo;
        }

        public List<ge> a() {
            return edges;
        }

        public fq b() {
            return pageInfo;
        }
    }

    public static final class fq {
        final Boolean hasNextPage;

        fq(Boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public Boolean a() {
            return hasNextPage;
        }
    }

    public static final class ge {
        final String cursor;
        final fz product;

        ge(String cursor, fz product) {
            this.cursor = cursor;
            this.product = product;
        }

        public String a() {
            return cursor;
        }

        public fz b() {
            return product;
        }
    }

    public static final class fz {
        final d id;
        final String title;
        final String handle;
        final BigDecimal price;
        final List<String> tags;
        final String imageUrl;

        fz(d id, String title, String handle, BigDecimal price, List<String> tags, String imageUrl) {
            this.id = id;
            this.title = title;
            this.handle = handle;
            this.price = price;
            this.tags = tags;
            this.imageUrl = imageUrl;
        }

        public d a() {
            return id;
        }

        public String b() {
            return title;
        }

        public String c() {
            return handle;
        }

        public BigDecimal d() {
            return price;
        }

        public List<String> e() {
            return tags;
        }

        /** The image URL in the requested size; null for a product without image. */
        public String f() {
            return imageUrl;
        }
    }
}
