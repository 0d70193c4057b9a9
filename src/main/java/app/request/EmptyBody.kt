package app.request

import app.api2.CitiesApiClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** A request body with an empty JSON object, for requests that send no fields. */
class EmptyBody : JsonBody {
    override fun toRequestBody(): RequestBody = "{}".toRequestBody(CitiesApiClient.JSON_MEDIA_TYPE)
}
