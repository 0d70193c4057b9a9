/*
 * Takes an event for a named transport backend and does the work on the executor. There it looks
 * up the backend, runs the event through the backend's b, and then, inside the critical section,
 * stores the result and asks the job scheduler to schedule the builder. The callback receives null
 * on success, or the exception that stopped the work.
 */
package ae;

import Sd.k_2;

import Ud.p_2;
import Ud.u_2;

import Vd.m_2;

import be.x_2;

import de.a_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class c_2 implements e_2 {
    private static final Logger f = Logger.getLogger(u_2.class.getName());

    private final Executor b;
    private final Vd.e_2 c;
    private final x_2 a;
    private final ce.d_2 d;
    private final a_2 e;

    public c_2(
            Executor executor,
            Vd.e_2 backendRegistry,
            x_2 jobScheduler,
            ce.d_2 eventStore,
            a_2 criticalSection) {
        this.b = executor;
        this.c = backendRegistry;
        this.a = jobScheduler;
        this.d = eventStore;
        this.e = criticalSection;
    }

    @Override
    public void a(p_2 builder, Ud.i_2 event, k_2 callback) {
        // Returns at once; the lookup, storing and callback all happen later on an executor
        // thread.
        b.execute(() -> e(builder, callback, event));

    }

    private void e(p_2 builder, k_2 callback, Ud.i_2 event) {
        try {
            m_2 transportBackend =  c.get(builder.b());
            // An unregistered backend stores and schedules nothing; the caller only learns of it
            // through the IllegalArgumentException handed to the callback.
            if (transportBackend == null) {
                String message = String.format("Transport backend '%s' is not registered", builder.b());
                f.warning(message);
                callback.a(new IllegalArgumentException(message));
                return;
            }
            Ud.i_2 encoded = transportBackend.b(event);

            // The store and schedule steps run together under e.l, and success is reported only
            // after l returns.
            this.e.l(() -> d(builder, encoded));
            callback.a(null);
        } catch (Exception ex) {
            f.warning("Error scheduling event " + ex.getMessage());
            callback.a(ex);
        }
    }

    private Object d(p_2 builder, Ud.i_2 encoded) {
        this.d.x1(builder, encoded);
        a.a(builder, 1);
        return null;
    }
}
