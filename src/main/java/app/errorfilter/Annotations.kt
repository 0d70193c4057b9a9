package app.errorfilter

/** The endpoint is called without tokens. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Unauthenticated

/** The endpoint needs the user's access token. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Authenticated

/** The endpoint needs the user's access token and the client token. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Authorized

/**
 * Which error answers ("status-errorCode", e.g. "404-user_not_found") the endpoint's caller handles
 * itself; [include] names the ones it handles, or [exclude] the ones it leaves to the app.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ErrorFilter(
    val include: Array<String> = [],
    val exclude: Array<String> = [],
)
