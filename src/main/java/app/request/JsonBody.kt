package app.request

import okhttp3.RequestBody

/** A JSON request body of the older API client. */
interface JsonBody {
    fun toRequestBody(): RequestBody
}
