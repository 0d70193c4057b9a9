/*
 * Provider for an x_2 job scheduler. get reads four providers: an Android Context, the event
 * store, the storage and the storage config. It casts each value and passes them to c, which hands
 * them to h_2.a in that order. c then passes the result through Wd.d_2.d and casts it.
 */
package ae;

import Eh.a_2;

import Wd.b_2;

import android.content.Context;

import be.x_2;

public final class i_2 implements b_2 {
    private final a_2 a;
    private final a_2 b;
    private final a_2 c;
    /**
     * Fields a to d must stay in the same order as c's parameters, because get casts them by
     * position.
     */
    private final a_2 d;

    public i_2(
            a_2 contextProvider,
            a_2 eventStoreProvider,
            a_2 storageProvider,
            a_2 storageConfigProvider) {
        this.a = contextProvider;
        this.b = eventStoreProvider;
        this.c = storageProvider;
        this.d = storageConfigProvider;
    }

    public static i_2 a(a_2 contextProvider,
                        a_2 eventStoreProvider,
                        a_2 storageProvider,
                        a_2 storageConfigProvider) {
        return new i_2(contextProvider, eventStoreProvider, storageProvider, storageConfigProvider);
    }

    public static x_2 c(Context context,
                        ce.d_2 eventStore,
                        be.f_2 storage,
                        ee.a_2 storageConfig) {
        return (x_2) Wd.d_2.d(
                h_2.a(context, eventStore, storage, storageConfig));
    }

    /**
     * Every call reads all four providers again, and a wrong type from any of them throws
     * ClassCastException.
     */
    @Override public x_2 get() {
        return c((Context) a.get(), (ce.d_2) b.get(), (be.f_2) c.get(), (ee.a_2) d.get());
    }
}
