/*
 * Sends a list of ids as a JSON array under one field, so field "ids" with ["a","b"] gives
 * {"ids":["a","b"]}.
 */
package app.request

import app.api2.CitiesApiClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class JsonIdListBody(private val field: String, private val listId: List<String>): JsonBody {
	override fun toRequestBody(): RequestBody {
		val json = JSONObject()
		val array = JSONArray()
		for (id in listId) {
			array.put(id)
		}
		// If put throws, the stack trace is printed and an empty object {} is sent.
		try {
			json.put(field, array)
		} catch (e: JSONException) {
			e.printStackTrace()
		}

		return json.toString().toRequestBody(CitiesApiClient.JSON_MEDIA_TYPE)
	}
}
