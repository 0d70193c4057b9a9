/*
 * Calls static methods by reflection, and any failure is rethrown unchecked.
 */
package app.ipc.binder;

import java.lang.reflect.Method;

public abstract class ReflectionUtils {
    public static Object invokeIsolated(Class cls, String methodName, Argument... arguments) {
        // The lookup is for the static method named isIsolated on cls.
        return invokeStaticMethod(cls, "isIsolated", null, false, arguments);
    }

    private static Object invokeStaticMethod(Class cls, String methodName, Object arg, boolean extra, Argument... arguments) {
        try {
            Class[] argTypes = new Class[arguments.length];
            Object[] argValues = new Object[arguments.length];
            if (arguments.length > 0) {
                arguments[0].getClass();
                throw null;
            }
            // With no arguments, argTypes is empty, so this finds a declared method with no
            // parameters. invoke gets a null receiver because the method is static.
            Method method = cls.getDeclaredMethod(methodName, argTypes);
            return method.invoke(null, argValues);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception escape without being declared or wrapped.
     * The RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
