/*
 * Loads local Uris whose scheme is file, content or android.resource by pairing an ObjectKey built
 * from the Uri with a fetcher from a UriFetcherFactory. Each of the three nested factories is both
 * a ModelLoaderFactory and a UriFetcherFactory. Its build passes the factory itself into a new
 * PageResource, so the loader's choice of fetcher comes from the factory that created it. Each
 * factory keeps the ContentResolver it was given and hands it, with the Uri, to the fetcher it
 * constructs. The three differ only in which fetcher class they construct.
 */
package app.image.loader;

import android.content.ContentResolver;
import android.net.Uri;

import app.cache.signature.ObjectKey;
import app.media3.Options;

import java.util.Collections;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PageResource implements ModelLoader {

    /**
     * PageResource calls this once per buildLoadDataForUri to get the fetcher for that Uri.
     */
    public interface UriFetcherFactory {

        com.bumptech.glide.load.data.d_2 buildFetcher(Uri uri);
    }

    public static final class ContentUriFactory implements ModelLoaderFactory, UriFetcherFactory {

        private final ContentResolver resolver;

        public ContentUriFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            // Passing this makes the factory the loader's fetcher source, so loader and factory
            // share one ContentResolver. The MultiModelLoaderFactory argument is not used.
            return new PageResource(this);
        }

        @Override
        public void teardown() {
        }

        @Override
        public com.bumptech.glide.load.data.d_2 buildFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.a_2(resolver, uri);
        }
    }

    public static class ContentUriStreamFactory implements ModelLoaderFactory, UriFetcherFactory {

        private final ContentResolver resolver;

        public ContentUriStreamFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new PageResource(this);
        }

        @Override
        public void teardown() {
        }

        @Override
        public com.bumptech.glide.load.data.d_2 buildFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.i_2(resolver, uri);
        }
    }

    public static class ContentUriThumbnailFactory implements ModelLoaderFactory, UriFetcherFactory {

        private final ContentResolver resolver;

        public ContentUriThumbnailFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new PageResource(this);
        }

        @Override
        public void teardown() {
        }

        @Override
        public com.bumptech.glide.load.data.d_2 buildFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.n_2(resolver, uri);
        }
    }

    // Local URI schemes this loader accepts.
    private static final Set SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("file", "content", ContentResolver.SCHEME_ANDROID_RESOURCE)));

    /**
     * Set once at construction, it decides the fetcher type for every load this loader builds.
     */
    private final UriFetcherFactory fetcherFactory;

    public PageResource(UriFetcherFactory fetcherFactory) {
        this.fetcherFactory = fetcherFactory;
    }

    @Override
    public ModelLoader.LoadData
    buildLoadData(Object model, int width, int height, Options options) {
        // Any model that is not a Uri makes this cast throw ClassCastException.
        return buildLoadDataForUri((Uri) model, width, height, options);
    }

    @Override
    public boolean
    handles(Object model) {
        return handlesUri((Uri) model);
    }

    public ModelLoader.LoadData
    buildLoadDataForUri(Uri uri, int width, int height, Options options) {
        // The key comes from the Uri alone. Width, height and options affect neither the key nor
        // the fetcher.
        return new ModelLoader.LoadData(new ObjectKey(uri),
                fetcherFactory.buildFetcher(uri));
    }

    public boolean handlesUri(Uri uri) {
        // A Uri with no scheme gives null, which is not in the set, so it is rejected. Matching is
        // case-sensitive.
        return SCHEMES.contains(uri.getScheme());
    }
}
