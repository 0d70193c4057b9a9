/*
 * A Dagger factory for ContentStreamFetcher. The provider itself is a single shared instance,
 * created when the holder class is first loaded through getInstance. get() and createInstance()
 * build a new fetcher on every call.
 */
package app.ui;

public final class InstanceProvider implements dagger.internal.Factory<ContentStreamFetcher> {

    private abstract static class SingletonHolder {
        private static final InstanceProvider INSTANCE = new InstanceProvider();

        static InstanceProvider getInstance() {
            return INSTANCE;
        }
    }

    public static InstanceProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    public static ContentStreamFetcher createInstance() {
        return new ContentStreamFetcher();
    }

    @Override
    public ContentStreamFetcher get() {
        return createInstance();
    }
}
