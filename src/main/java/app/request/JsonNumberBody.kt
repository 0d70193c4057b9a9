/*
 * Sends one number as a one-field JSON object, such as {"count":3}.
 */
package app.request

import app.api2.CitiesApiClient
import org.json.JSONException
import org.json.JSONObject
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class JsonNumberBody(private val field: String, private val id: Number) : JsonBody {
	override fun toRequestBody(): RequestBody {
		val json = JSONObject()
		// Android's org.json rejects NaN or infinite numbers here; the trace is then printed and
		// {} is sent.
		try {
			json.put(field, id)
		} catch (e: JSONException) {
			e.printStackTrace()
		}

		return json.toString().toRequestBody(CitiesApiClient.JSON_MEDIA_TYPE)
	}
}
