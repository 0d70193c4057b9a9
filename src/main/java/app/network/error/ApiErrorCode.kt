package app.network.error

/** The HTTP status codes that the server answers with and the screens tell apart. */
enum class ApiErrorCode(val code: Int) {
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    CONFLICT(409),
    PRECONDITION_FAILED(412),
    PAYLOAD_TOO_LARGE(413),
    UNSUPPORTED_MEDIA_TYPE(415),
    UPGRADE_REQUIRED(426),
    TOO_MANY_REQUESTS(429),
    INTERNAL_SERVER_ERROR(500),
    SERVICE_UNAVAILABLE(503);

    val statusCode: Int get() = code

    companion object {
        /** Null for a status code that no entry names. */
        fun fromCode(code: Int): ApiErrorCode? = entries.firstOrNull { it.code == code }

        fun fromStatusCode(statusCode: Int): ApiErrorCode? = fromCode(statusCode)
    }
}
