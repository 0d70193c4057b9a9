/*
 * Sends a prebuilt JSONObject as JSON. It is serialized only when toRequestBody runs, so edits
 * made before that call are included.
 */
package app.request

import app.api2.CitiesApiClient
import org.json.JSONObject
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class JsonObjectBody(private val jsonObject: JSONObject) : JsonBody {
	override fun toRequestBody(): RequestBody {
		return jsonObject.toString().toRequestBody(CitiesApiClient.JSON_MEDIA_TYPE)
	}
}
