/*
 * Sends one string under one field as a JSON object, such as {"pageId":"42"}.
 */
package app.request

import app.api2.CitiesApiClient
import org.json.JSONException
import org.json.JSONObject
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class JsonStringBody(private val field: String, private val id: String) : JsonBody {
	override fun toRequestBody(): RequestBody {
		val json = JSONObject()
		// If put throws, the trace is printed and an empty object {} is sent instead.
		try {
			json.put(field, id)
		} catch (e: JSONException) {
			e.printStackTrace()
		}

		return json.toString().toRequestBody(CitiesApiClient.JSON_MEDIA_TYPE)
	}
}
