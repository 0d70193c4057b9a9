/*
 * A single shared LRU cache of LottieComposition objects by name, holding at most 20 entries. A
 * null name is ignored: get returns null and put does nothing.
 */
package cache;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public class TypefaceCache {
    private static final TypefaceCache instance = new TypefaceCache();

    TypefaceCache() {}

    public static TypefaceCache getInstance() {
        return instance;
    }

    /**
     * LruCache's default sizeOf counts each entry as 1, so the 20 is a count of entries.
     */
    private final LruCache<String, LottieComposition> cache = new LruCache<>(20);

    public LottieComposition get(String name) {
        if (name == null) {
            return null;
        }

        return cache.get(name);
    }

    public void put(String name, LottieComposition typeface) {
        if (name == null) {
            return;
        }

        cache.put(name, typeface);
    }
}
