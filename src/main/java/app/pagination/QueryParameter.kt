/*
 * Holds one query key and value; toString joins them as "key:value".
 */
package app.pagination

class QueryParameter(
    val key: String,
    val value: String
) {

    override fun toString(): String {
        return "$key:$value"
    }
}
