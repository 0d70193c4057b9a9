package app.ipc.binder;

/**
 * One argument of a reflective static call made through {@link ReflectionUtils}.
 */
public final class Argument {
}
