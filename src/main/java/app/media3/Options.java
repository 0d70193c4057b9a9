package app.media3;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * Holds values for {@link Option}s and feeds them into digests via
 * {@link #updateDigest(MessageDigest)}.
 */
public final class Options implements Key {

    private final ArrayMap values = new CachedHashCodeArrayMap();

    private static void updateEntry(Option option, Object value, MessageDigest md) {
        option.update(value, md);
    }

    @Override
    public void updateDigest(MessageDigest md) {
        // Only options with a stored value reach the digest. An option left at its default
        // contributes nothing.
        for (int i = 0; i < values.size(); i++) {
            updateEntry((Option) values.keyAt(i), values.valueAt(i), md);
        }
    }

    /**
     * Returns the value set for the given {@link Option}, or the option's default value
     * if no value was set.
     */
    public Object get(Option option) {
        // The containsKey check means a value explicitly stored as null is returned instead of the
        // default.
        return values.containsKey(option) ? values.get(option) : option.getValue();
    }

    /**
     * Adds all values from the given {@link Options}, replacing existing values for the same
     * options and leaving the others untouched.
     */
    public void putAll(Options options) {
        values.putAll((SimpleArrayMap) options.values);
    }

    /**
     * Removes the value of the given {@link Option}.
     */
    public Options remove(Option option) {
        // Afterwards get falls back to the option's default. Returns this for chaining.
        values.remove(option);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            // Compares only stored values, so defaults never affect equality.
            return values.equals(other.values);
        }
        return false;
    }

    /**
     * Sets the value for the given {@link Option}, replacing any previous value.
     */
    public Options put(Option option, Object value) {
        values.put(option, value);
        return this;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + values + '}';
    }
}
