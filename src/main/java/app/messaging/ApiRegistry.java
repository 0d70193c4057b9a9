package app.messaging;

import app.messaging.api.Api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Request holding a non-empty list of {@link Api} instances and an optional listener executor.
 */
public final class ApiRegistry {

    private final List apis;
    private final Executor executor;

    ApiRegistry(List apis, MessageListener messageListener,
            Executor executor, boolean useRealClientApiInTest,
            RequestOptions testOptions) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(apis, "APIs must not be null.");
        com.google.android.gms.common.internal.Preconditions.checkArgument(!apis.isEmpty(), "APIs must not be empty.");

        if (executor != null) {
            com.google.android.gms.common.internal.Preconditions.checkNotNull(messageListener,
                    "Listener must not be null when listener executor is set.");
        }
        this.apis = apis;
        this.executor = executor;
    }

    /**
     * @return a new builder object that can build a new ApiRegistry object.
     */
    public static ApiRegistryBuilder builder() {
        return new ApiRegistry.ApiRegistryBuilder();
    }

    /**
     * A ApiRegistryBuilder can create ApiRegistry objects.
     */
    public static class ApiRegistryBuilder {
        /**
         * build() hands a copy of this list to ApiRegistry, so calling addApi after build() does
         * not change the built registry.
         */
        private final List apis = new ArrayList<>();
        private Executor executor;

        /**
         * Adds an api.
         *
         * @return {@link ApiRegistryBuilder}
         * @see ApiRegistry#getApis
         */
        public ApiRegistry.ApiRegistryBuilder addApi(Api api) {
            this.apis.add(api);
            return this;
        }

        /**
         * Builds a new ApiRegistry using the values in this builder.
         *
         * @return {@link ApiRegistry}
         */
        public ApiRegistry build() {
            // The listener passed here is always null.
            return new ApiRegistry(new ArrayList<>(this.apis), null,
                    this.executor, true, null);
        }
    }

    /**
     * Returns the apis in this request.
     */
    public List getApis() {
        // Returns the stored list itself, not a copy, so changes to it show up in this registry.
        return apis;
    }

    /**
     * Always returns null.
     */
    public MessageListener getListener() {
        return null;
    }

    /**
     * Returns the listener {@link Executor}.
     */
    public Executor getExecutor() {
        return executor;
    }
}
