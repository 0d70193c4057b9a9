package app.messaging;

import android.content.Context;

import app.messaging.impl.SubscriptionClientImpl;

/**
 * Creates a new SubscriptionClientImpl bound to the given Android Context on each call.
 */
public abstract class ClientFactory {

    public static SubscriptionClient create(Context context) {
        return new SubscriptionClientImpl(context);
    }
}
