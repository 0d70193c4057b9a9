/*
 * Packs up to two cursors and a filter into one JSON object, Base64-encodes it and stores it under
 * the "pagination" query key, so both feeds page with a single parameter. When all three are null,
 * no parameter is added.
 */
package app.pagination

import android.util.Base64
import java.nio.charset.Charset
import org.json.JSONObject

data class CombinedPagination(
    val externalNewsCursor: Pagination.Cursor? = null,
    val filter: String? = null,
    val postCursor: Pagination.Cursor? = null
) : Pagination {

    override fun toQueryParams(): QueryParameterMap {
        val queryParameter = QueryParameterMap()

        if (externalNewsCursor == null && postCursor == null && filter == null) {
            return queryParameter
        }

        val json = JSONObject()

        // A cursor becomes {after: id, afterValue: key}. A missing cursor is written as JSON null
        // only when the other cursor exists; when neither exists, put with null leaves the key
        // out. Example: postCursor(key "k", id "7") alone gives
        // {"postsCursor":{"after":"7","afterValue":"k"},"externalNewsCursor":null,"filter":null}.
        json.put("postsCursor", postCursor?.let {
            JSONObject().apply {
                put("after", it.id)
                put("afterValue", it.key)
            }
        } ?: if (externalNewsCursor != null) JSONObject.NULL else null)

        json.put("externalNewsCursor", externalNewsCursor?.let {
            JSONObject().apply {
                put("after", it.id)
                put("afterValue", it.key)
            }
        } ?: if (postCursor != null) JSONObject.NULL else null)

        // Once past the early return, the filter key is always present, as JSON null when unset.
        json.put("filter", filter ?: JSONObject.NULL)

        if (json.length() == 0 || (json.length() == 1 && json.opt("filter") == JSONObject.NULL)) {
            return queryParameter
        }

        val jsonString = json.toString()
        // NO_WRAP keeps the Base64 text on one line, with no newline inside the query value.
        val encodedString =
            Base64.encodeToString(jsonString.toByteArray(Charset.defaultCharset()), Base64.NO_WRAP)

        queryParameter.putParameters(QueryParameter("pagination", encodedString))

        return queryParameter
    }

    override fun toString(): String {
        return "Append(externalNewsCursor=$externalNewsCursor, filter=$filter, postCursor=$postCursor)"
    }
}
