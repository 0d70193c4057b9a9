package app.request

import app.api2.CitiesApiClient
import org.json.JSONObject
import wi.C_2

class JsonObjectBody(private val jsonObject: JSONObject) : JsonBody {
	override fun toRequestBody(): C_2 {
		// The whole object becomes the body and is sent with the client's JSON media type.
		val body = C_2.c(jsonObject.toString(), CitiesApiClient.JSON_MEDIA_TYPE)
		return body
	}
}
