package app.request

import app.api2.CitiesApiClient
import org.json.JSONException
import org.json.JSONObject
import wi.C_2

/**
 * Produces {"<field>": "<id>"}. The value is always a JSON string, even when it holds only digits.
 */
class JsonStringBody(private val field: String, private val id: String) : JsonBody {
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
