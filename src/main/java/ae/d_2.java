/*
 * Factory that keeps five providers and builds a new c_2 on each get, casting each provided value
 * to the matching constructor parameter type.
 */
package ae;

import Eh.a_2;

import Wd.b_2;

import be.x_2;

import java.util.concurrent.Executor;

public final class d_2 implements b_2 {
    /**
     * The fields hold, in order, the executor, backend registry, job scheduler, event store and
     * critical section providers; get relies on that order.
     */
    private final a_2 a;
    private final a_2 b;
    private final a_2 c;
    private final a_2 d;
    private final a_2 e;

    public d_2(
            a_2 executorProvider,
            a_2 backendRegistryProvider,
            a_2 jobSchedulerProvider,
            a_2 eventStoreProvider,
            a_2 criticalSectionProvider) {
        this.a = executorProvider;
        this.b = backendRegistryProvider;
        this.c = jobSchedulerProvider;
        this.d = eventStoreProvider;
        this.e = criticalSectionProvider;
    }

    public static d_2 a(
            a_2 executorProvider,
            a_2 backendRegistryProvider,
            a_2 jobSchedulerProvider,
            a_2 eventStoreProvider,
            a_2 criticalSectionProvider) {
        return new d_2(
                executorProvider,
                backendRegistryProvider,
                jobSchedulerProvider,
                eventStoreProvider,
                criticalSectionProvider);
    }

    /**
     * Builds c_2 from dependencies that are already resolved; get delegates here after reading its
     * providers.
     */
    public static c_2 c(
            Executor executor,
            Vd.e_2 backendRegistry,
            x_2 jobScheduler,
            ce.d_2 eventStore,
            de.a_2 criticalSection) {
        return new c_2(executor, backendRegistry, jobScheduler, eventStore, criticalSection);
    }

    /**
     * Each call reads all five providers again; a provider that yields the wrong type throws
     * ClassCastException.
     */
    @Override public c_2 get() {
        return c(
                (Executor) a.get(),
                (Vd.e_2) b.get(),
                (x_2) c.get(),
                (ce.d_2) d.get(),
                (de.a_2) e.get());
    }
}
