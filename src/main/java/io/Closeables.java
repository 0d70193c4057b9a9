package io;


/**
 * AutoCloseable utility class.
 */

public abstract class Closeables {

    /**
     * Close the given AutoCloseable. If there is already an exception (non-null {@link Throwable})
     * then the exception thrown by <code>close</code> is added to it as <em>suppressed exception</em>.
     * Otherwise the exception thrown by <code>close</code> is rethrown.
     *
     * @param handled {@link AutoCloseable} to close, can be <code>null</code>
     * @param th      exception being handled, can be <code>null</code>
     */
    public static void closeSuppressed(AutoCloseable handled, Throwable th) {
        // A null closeable does nothing. When th is present, a close failure is attached to th so
        // it cannot replace it; otherwise the failure propagates.
        if (handled != null) {
            if (th == null) {
                try {
                    handled.close();
                } catch (Exception ex) {
                    // sneakyThrow rethrows the checked exception as is, without wrapping or
                    // declaring it. The throw only satisfies the compiler, because the call never
                    // returns.
                    throw Closeables.<RuntimeException>sneakyThrow(ex);
                }
            } else {
                try {
                    handled.close();
                } catch (Throwable ex) {
                    // Throwable is caught here, not only Exception, so even an Error from close is
                    // attached to th instead of escaping.
                    th.addSuppressed(ex);
                }
            }
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
