/*
 * Dagger Factory that builds an ItemActionQueue with no dependencies: get, create and newInstance
 * all end at the no-argument constructor, and each get returns a new queue.
 */
package converters;

import app.digest.ItemActionQueue;
import dagger.internal.Factory;

/**
 * Builds the ItemActionQueue that DaggerAppComponent binds under the name Converter.
 */
public final class Converter_Factory implements Factory<ItemActionQueue> {
    public Converter_Factory() {
    }

    @Override
    public ItemActionQueue get() {
        return newInstance();
    }

    public static Converter_Factory create() {
        return new Converter_Factory();
    }

    public static ItemActionQueue newInstance() {
        return new ItemActionQueue();
    }
}
