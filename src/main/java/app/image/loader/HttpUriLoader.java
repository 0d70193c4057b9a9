/*
 * Accepts http and https Uri models and turns each into load data by wrapping the Uri's string
 * form in an ImpressionMapper and passing it on to another ModelLoader. The nested factory gets
 * that delegate from the MultiModelLoaderFactory as the ImpressionMapper-to-InputStream loader, so
 * whatever loader that registry returns does all the fetching.
 */
package app.image.loader;

import android.net.Uri;

import app.media3.Options;

import java.util.Collections;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader implements ModelLoader {

    public static class HttpUriLoaderFactory implements ModelLoaderFactory {
        @Override
        public ModelLoader
        build(MultiModelLoaderFactory multiFactory) {
            // The delegate is obtained once per build call and reused for every Uri the new loader
            // handles.
            ModelLoader modelLoader = multiFactory.build(ImpressionMapper.class, InputStream.class);

            return new HttpUriLoader(modelLoader);
        }

        @Override
        public void
        teardown() {
            // Do nothing.
        }
    }

    /**
     * Matching against getScheme() is exact and case-sensitive, so "HTTP" is rejected.
     */
    private static final Set SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));

    private final ModelLoader loader;

    public HttpUriLoader(ModelLoader loader) {
        this.loader = loader;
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
        // Wrap the URI's string form and hand it to the wrapped loader.
        ImpressionMapper impressionMapper = new ImpressionMapper(uri.toString());

        return loader.buildLoadData(impressionMapper, width, height, options);
    }

    public boolean handlesUri(Uri uri) {
        // A Uri without a scheme gives null, which the set does not contain, so the result is
        // false.
        return SCHEMES.contains(uri.getScheme());
    }
}
