/*
 * Decides from Retrofit method annotations whether an OkHttp request is unauthenticated,
 * authenticated or authorized, and whether an error response should reach the calling endpoint.
 * Each check hashes the request's method and URL and looks in a per-annotation map. On a miss it
 * reads the annotation from the request's Invocation tag and stores it only when found, so
 * endpoints without the annotation are read again on every call. matchesErrorFilter first lets a
 * fixed set of generic errors through, then applies the endpoint's ErrorFilter include or exclude
 * list through the pattern parsers below.
 */
package app.errorfilter

import app.extensions.anyMatch
import app.network.error.ApiErrorCode
import app.network.error.ErrorBody
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

private val emptyCache = mutableMapOf<Int, Any>()
private val authorizedCache = mutableMapOf<Int, Authorized>()
private val authenticatedCache = mutableMapOf<Int, Authenticated>()
private val unauthenticatedCache = mutableMapOf<Int, Unauthenticated>()
private val errorFilterCache = mutableMapOf<Int, ErrorFilter>()
private val fallbackCache = mutableMapOf<Int, Any>()

fun Request.isUnauthenticated(): Boolean {

    // The key combines method and full URL, so one endpoint called with different path or query
    // values gets separate cache entries.
    val annotationHash = arrayOf(
        method,
        url
    ).contentHashCode()

    // A cached annotation answers true at once; a request with no Invocation tag yields null and
    // so false.
    return (unauthenticatedCache[annotationHash]
        ?: tag(Invocation::class.java)
            ?.method()
            ?.annotations
            ?.filterIsInstance<Unauthenticated>()
            ?.firstOrNull()
            ?.also { unauthenticatedCache[annotationHash] = it }
            ) != null

}

fun Request.isAuthenticated(): Boolean {

    val annotationHash = arrayOf(
        method,
        url
    ).contentHashCode()

    return (authenticatedCache[annotationHash]
        ?: tag(Invocation::class.java)
            ?.method()
            ?.annotations
            ?.filterIsInstance<Authenticated>()
            ?.firstOrNull()
            ?.also { authenticatedCache[annotationHash] = it }
            ) != null

}

fun Request.isAuthorized(): Boolean {

    val annotationHash = arrayOf(
        method,
        url
    ).contentHashCode()

    return (authorizedCache[annotationHash]
        ?: tag(Invocation::class.java)
            ?.method()
            ?.annotations
            ?.filterIsInstance<Authorized>()
            ?.firstOrNull()
            ?.also { authorizedCache[annotationHash] = it }
            ) != null

}


fun Response.matchesErrorFilter(
    errorBody: ErrorBody
): Boolean {

    // Generic errors always match, regardless of the endpoint's filter
    if (isSkippedError(this, errorBody)) {
        return true
    }

    val annotationHash = arrayOf(
        request.method,
        request.url
    ).contentHashCode()

    // With no ErrorFilter on the endpoint method, errors other than the generic ones never match.
    val errorFilter = errorFilterCache[annotationHash]
        ?: request
            .tag(Invocation::class.java)
            ?.method()
            ?.annotations
            ?.filterIsInstance<ErrorFilter>()
            ?.firstOrNull()
            ?.also { errorFilterCache[annotationHash] = it }
        ?: return false

    return when {

        // Include wins over exclude: when include is non-empty the exclude list is ignored, and
        // when both are empty every error matches.
        errorFilter.include.isNotEmpty() -> {

            errorFilter.include.anyMatch {
                matchesIncludePattern(errorBody, it)
            }
        }

        errorFilter.exclude.isNotEmpty() -> {

            !errorFilter.exclude.anyMatch {
                matchesExcludePattern(errorBody, it)
            }
        }

        else -> true
    }
}

private fun matchesIncludePattern(
    errorBody: ErrorBody,
    it: String
): Boolean {

    // Patterns take the form "status-code". "400-bad_request" needs both parts to match. "400"
    // gives status 400 with a null code. "-bad_request" gives a blank status that fails
    // toIntOrNull, so only the code is compared. A bare "bad_request" parses to two nulls and
    // never matches, and parts after a second dash are dropped.
    val (status, code) = it.split("-")

        .run {

            getOrNull(0)?.toIntOrNull() to
                    getOrNull(1)

        }

    return when {

        status != null && code != null -> {
            errorBody.statusCode == status &&
                    errorBody.errorCode == code
        }

        status != null -> {
            errorBody.statusCode == status
        }

        code != null -> {
            errorBody.errorCode == code
        }

        else -> false
    }
}

private fun matchesExcludePattern(
    errorBody: ErrorBody,
    it: String
): Boolean {

    // Parses exactly like matchesIncludePattern, so a pattern with neither part never excludes
    // anything.
    val (status, code) = it.split("-")

        .run {

            getOrNull(0)?.toIntOrNull() to
                    getOrNull(1)

        }

    return when {

        status != null && code != null -> {
            errorBody.statusCode == status &&
                    errorBody.errorCode == code
        }

        status != null -> {
            errorBody.statusCode == status
        }

        code != null -> {
            errorBody.errorCode == code
        }

        else -> false
    }
}

private fun isSkippedError(
    response: Response,
    errorBody: ErrorBody
): Boolean {

    val method = response.request.method

    // The method is compared ignoring case and the encoded path exactly, so for these endpoints
    // generic errors pass through their own ErrorFilter like any other error.
    if (
        method.equals("post", true) &&
        (
                response.request.url.encodedPath == "/auth" ||
                        response.request.url.encodedPath == "/users" ||
                        response.request.url.encodedPath == "/auth/eid"
                )
    ) {
        return false
    }

    if (
        method.equals("get", true) &&
        response.request.url.encodedPath == "/auth/digest"
    ) {
        return false
    }

    // Each generic case needs both the numeric status from ApiErrorCode and its matching error
    // code string.
    return (
            errorBody.statusCode == ApiErrorCode.BAD_REQUEST.code &&
                    errorBody.errorCode == "bad_request"
            ) ||

            (
                    errorBody.statusCode == ApiErrorCode.BAD_REQUEST.code &&
                            errorBody.errorCode == "validation_failed"
                    ) ||

            (
                    errorBody.statusCode == ApiErrorCode.PAYLOAD_TOO_LARGE.code &&
                            errorBody.errorCode == "payload_too_large"
                    ) ||

            (
                    errorBody.statusCode == ApiErrorCode.TOO_MANY_REQUESTS.code &&
                            errorBody.errorCode == "too_many_requests"
                    ) ||

            (
                    errorBody.statusCode == ApiErrorCode.INTERNAL_SERVER_ERROR.code &&
                            errorBody.errorCode == "internal_error"
                    )
}
