package cache;

import composition.Composition;
import store.BoundedCache;

public class TypefaceCache {
    /**
     * A single shared instance holds up to 20 entries.
     */
    private static final TypefaceCache instance = new TypefaceCache();

    TypefaceCache() {}

    public static TypefaceCache getInstance() {
        return instance;
    }

    private final BoundedCache cache = new BoundedCache(20);

    /**
     * A null name is a miss and never reaches the cache.
     */
    public Composition get(String name) {
        if (name == null) {
            return null;
        }

        return (Composition) cache.get(name);
    }

    /**
     * A null name is ignored silently, so nothing is stored for it.
     */
    public void put(String name, Composition typeface) {
        if (name == null) {
            return;
        }

        cache.put(name, typeface);
    }
}
