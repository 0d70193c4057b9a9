// Stand-in for sentry-android-timber (io.sentry.android.timber.SentryTimberIntegration): plants a
// Timber tree that turns log calls at or above the given levels into Sentry events and breadcrumbs.
package io.sentry.android.timber;

import android.util.Log;

import io.sentry.Breadcrumb;
import io.sentry.IScopes;
import io.sentry.Integration;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.protocol.Message;
import timber.log.Timber;

public final class SentryTimberIntegration implements Integration {
    private final SentryLevel minEventLevel;
    private final SentryLevel minBreadcrumbLevel;

    public SentryTimberIntegration(SentryLevel minEventLevel, SentryLevel minBreadcrumbLevel) {
        this.minEventLevel = minEventLevel;
        this.minBreadcrumbLevel = minBreadcrumbLevel;
    }

    @Override
    public void register(IScopes scopes, SentryOptions options) {
        // The tree stays planted because nothing here uproots it, whereas sentry-android-timber
        // uproots its tree when the integration is closed.
        Timber.plant(new SentryTree(scopes));
    }

    private static SentryLevel levelOf(int priority) {
        switch (priority) {
            case Log.VERBOSE:
            case Log.DEBUG:
                return SentryLevel.DEBUG;
            case Log.INFO:
                return SentryLevel.INFO;
            case Log.WARN:
                return SentryLevel.WARNING;
            case Log.ERROR:
                return SentryLevel.ERROR;
            default:
                return SentryLevel.FATAL;
        }
    }

    private final class SentryTree extends Timber.Tree {
        private final IScopes scopes;

        SentryTree(IScopes scopes) {
            this.scopes = scopes;
        }

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            SentryLevel level = levelOf(priority);
            if (level.ordinal() >= minEventLevel.ordinal()) {
                SentryEvent event = new SentryEvent(t);
                Message sentryMessage = new Message();
                sentryMessage.setMessage(message);
                event.setMessage(sentryMessage);
                event.setLevel(level);
                event.setLogger(tag);
                scopes.captureEvent(event);
            }
            if (level.ordinal() >= minBreadcrumbLevel.ordinal()) {
                Breadcrumb breadcrumb = new Breadcrumb();
                breadcrumb.setCategory("Timber");
                breadcrumb.setLevel(level);
                breadcrumb.setMessage(message);
                scopes.addBreadcrumb(breadcrumb);
            }
        }
    }
}
