package app.request

import app.api2.CitiesApiClient
import org.json.JSONException
import org.json.JSONObject
import wi.C_2

/**
 * Produces a single-key object. For example, field "page" with id 5 gives {"page":5}.
 */
class JsonNumberBody(private val field: String, private val id: Number) : JsonBody {
	override fun toRequestBody(): C_2 {
		val json = JSONObject()
		try {
			json.put(field, id)
		} catch (e: JSONException) {
			e.printStackTrace()
		}

		val body = C_2.c(json.toString(), CitiesApiClient.JSON_MEDIA_TYPE)
		return body
	}
}
