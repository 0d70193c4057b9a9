/*
 * Models the paging requests a query can carry. Each case writes one "pagination" parameter as
 * comma-separated "name:value" text, with limit first. Prepend and Append add a cursor only when
 * one is given, and Page adds a page number. Cursor turns a key and an id into the text that
 * Prepend and Append embed.
 */
package app.pagination

import java.net.URLEncoder

sealed interface Pagination : EventsQuery {
    data class Prepend(val before: Cursor?, val limit: Int) : Pagination {

        override fun toQueryParams(): QueryParameterMap {
            val queryParameter = QueryParameterMap()

            val sb = StringBuilder()
            sb.append("limit:$limit")

            // Without a cursor only the limit is sent, e.g. Prepend(null, 10) gives "limit:10".
            before?.let {
                sb.append(",")
                sb.append("before:${it.encode()}")
            }

            queryParameter.putParameters(QueryParameter("pagination", sb.toString()))
            return queryParameter
        }
    }

    data class Append(val after: Cursor? = null, val limit: Int = 20) : Pagination {

        override fun toQueryParams(): QueryParameterMap {
            val queryParameter = QueryParameterMap()

            val sb = StringBuilder()
            sb.append("limit:$limit")

            // Same layout as Prepend, e.g. Append(Cursor("a b", "7")) gives
            // "limit:20,after:a%2520b+7".
            after?.let {
                sb.append(",")
                sb.append("after:${it.encode()}")
            }

            queryParameter.putParameters(QueryParameter("pagination", sb.toString()))
            return queryParameter
        }
    }

    /**
     * A page by its number, from 1: with the defaults the first page of 20 ("limit:20,page:1").
     */
    data class Page(val page: Int = 1, val limit: Int = 20) : Pagination {

        override fun toQueryParams(): QueryParameterMap {
            val queryParameter = QueryParameterMap()
            queryParameter.putParameters(QueryParameter("pagination", "limit:$limit,page:$page"))
            return queryParameter
        }
    }

    data class Cursor(val key: String, val id: String) {
        /**
         * The key is URL-encoded twice, with + turned into %20 each time, so it holds no raw +.
         * The first + therefore separates it from the id, which is left as it is. Example: key "a
         * b" goes "a+b", then "a%20b", then "a%2520b", giving "a%2520b+7" for id "7".
         */
        fun encode(): String {
            var key = URLEncoder.encode(key, Charsets.UTF_8.name())
            key = URLEncoder.encode(key.replace("+", "%20"), Charsets.UTF_8.name())
                .replace("+", "%20")
            return "$key+$id"
        }
    }
}
