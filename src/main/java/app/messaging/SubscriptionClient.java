package app.messaging;

import app.messaging.api.Api;

/**
 * Client that handles requests built as an {@link ApiRegistry} or given as a list of {@link Api} objects.
 */
public interface SubscriptionClient {

    /**
     * @param apiRegistry {@link ApiRegistry} object, containing the list of APIs
     */
    public com.google.android.gms.tasks.Task subscribe(final ApiRegistry apiRegistry);

    /**
     * @param apis {@link Api} objects
     */
    public com.google.android.gms.tasks.Task unsubscribe(Api... apis);
}
