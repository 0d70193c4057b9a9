package app.media3;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A key, optionally with a default value, for entries in {@link Options}.
 * Two options are equal when their keys are equal.
 */
public final class Option {

    /**
     * Options built by ofKey or ofValue use this and add nothing to a digest.
     */
    private static final Updater EMPTY_UPDATER = new Updater() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
            // Do nothing.
        }
    };
    private final String key;
    private final Object value;
    private final Updater updater;
    /**
     * Volatile so the lazily encoded bytes are seen across threads. A race only encodes the same
     * key twice.
     */
    private volatile byte[] keyBytes;

    private Option(String key, Object value, Updater updater) {
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.updater = (Updater) Preconditions.checkNotNull(updater);
    }

    /**
     * Returns a new {@link Option} for the given key, default value and {@link Updater}.
     */
    public static Option create(
            String key, Object value, Updater updater) {
        return new Option(key, value, updater);
    }

    private static Updater getDefaultUpdater() {
        return EMPTY_UPDATER;
    }

    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    /**
     * Returns a new {@link Option} with the given key and no default value.
     */
    public static Option ofKey(String key) {
        return new Option(key, /* value= */ null, Option.getDefaultUpdater());
    }

    /**
     * Returns a new {@link Option} with the given key and default value.
     */
    public static Option ofValue(String key, Object value) {
        return new Option(key, value, Option.getDefaultUpdater());
    }

    /**
     * Returns the default value of this {@link Option}, or {@code null} if none was set.
     */
    public Object getValue() {
        return value;
    }

    /**
     * Only the key counts, so two options with the same key but different defaults or updaters are
     * interchangeable in Options.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            return key.equals(other.key);
        }
        return false;
    }

    /**
     * The value passed in is what gets digested, not this option's default.
     */
    public void update(Object value, MessageDigest md) {
        updater.update(getKeyBytes(), value, md);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='"
                + key
                + '\''
                + '}';
    }

    /**
     * Feeds an option's key bytes and value into a {@link MessageDigest}.
     */
    public interface Updater {

        void update(
                byte[] keyBytes, Object value, MessageDigest md);
    }
}
