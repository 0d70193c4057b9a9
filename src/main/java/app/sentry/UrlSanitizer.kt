/*
 * Masks sensitive words in URL pieces using a fixed table of key names and short codes. Path
 * segments have key names abbreviated and the segment after them hashed. Query parameters named
 * after a key get their values replaced. Matching is case-insensitive substring search, so one
 * string can hit several keys.
 */
package app.sentry

import android.net.Uri

@Suppress("unused")
object UrlSanitizer {
    /**
     * Entries are tried in this order, so access_token is replaced by "at" before token is tried,
     * and token then no longer matches.
     */
    private val keyAbbreviations = mapOf(
        "access_token" to "at",
        "api_key" to "ac",
        "apikey" to "ac",
        "auth" to "au",
        "card" to "ca",
        "credentials" to "cr",
        "github_token" to "gt",
        "passwd" to "pa",
        "password" to "pa",
        "private_key" to "pk",
        "privatekey" to "pk",
        "secret" to "se",
        "token" to "to",
        "user" to "us"
    )

    //A path segment with its position and the sensitive keys it contains
    private data class UrlSegment(val index: Int, val segment: String, val fields: Map<String, String>)

    /**
     * Ignores the receiver and parses the argument. Pairs without exactly one "=" or with a blank
     * value are dropped, values are trimmed, and repeated keys keep all their values in order, so
     * "?a=1&a=2&b=" gives {a=[1, 2]}.
     */
    fun String.parseQuery(queryString: String): Map<String, List<String>> {
        return queryString.removePrefix("?").split("&")
                .map { it.split("=") }
                .filter { it.size == 2 }
                .mapNotNull {
                    if (it[1].isNotBlank()) {
                        it[0] to it[1].trim()
                    } else {
                        null
                    }
                }.groupBy({ it.first }, { it.second })
    }

    fun String.describeSensitiveKeys(): String {
        val containedKeys = keyAbbreviations.filterKeys {
            this.contains(it, ignoreCase = true)
        }
        return if (containedKeys.isEmpty()) {
            this
        } else {
            // Every contained key contributes its code, so "access_token=x" gives "at, to" because
            // it contains both access_token and token.
            containedKeys.values.joinToString(", ")
        }
    }

    fun String.sanitizePath(): String {
        /**
         * Abbreviates sensitive words in the url's path segments
         * and replaces a segment that follows such a word
         * with its hash code.
         */
        return try {
            val segments = Uri.parse(this).pathSegments.mapIndexed { index, segment ->
                UrlSegment(index, segment,
                        fields = keyAbbreviations.filterKeys { segment.contains( it, ignoreCase = true) }
                )
            }

            // Example: "/users/abc/token/xyz" gives "uss/<hash of abc>/to/<hash of xyz>", with no
            // leading slash. A segment after a sensitive one is hashed only when it holds no key
            // itself.
            segments.mapIndexed { _, segment ->
                if (segment.fields.isNotEmpty()) { //if it contains a sensitive key,
                    var fieldSegment = segment.segment
                    segment.fields.forEach { (key, value) ->
                        fieldSegment = fieldSegment.replace(key,value, ignoreCase = true)
                    }
                    fieldSegment
                } else { //If it follows a segment with a sensitive key
                    val sensitiveSegment = segments.getOrNull(segment.index -1)
                    if (sensitiveSegment?.fields?.isNotEmpty() == true) {
                        segment.segment.hashCode()
                    } else { //Just return the segment
                        segment.segment
                    }
                }
            }.joinToString("/")
        } catch (e: Exception) {
            // If parsing throws, the whole string falls back to the list of contained codes.
            this.describeSensitiveKeys()
        }
    }

    fun String.sanitizeQuery(): String {
        val params = parseQuery(this)
        val string = StringBuilder()

        // A "?" anywhere in the input, not only at the start, makes the output begin with one.
        if (this.contains("?")) {
            string.append("?")
        }

        params.forEach { (key, values) ->
            var keyV = key
            val containedKeys = keyAbbreviations.filterKeys {
                key.contains(it, ignoreCase = true)
            }
            if (containedKeys.isNotEmpty()) {
                containedKeys.forEach { (name, value) ->
                    keyV = keyV.replace(name, value, ignoreCase = true)
                }
            }
            values.forEach {
                string.append("${keyV}=")

                // Example: "?password=abc&q=my token" becomes "?pa=Filtered&q=my to". Each value
                // of a repeated key is written as its own pair.
                if (containedKeys.isNotEmpty()) {
                    string.append("Filtered")
                } else { //otherwise check if the value contains substrings
                    var valueV = it
                    val contained = keyAbbreviations.filterKeys { k ->
                        valueV.contains(
                            k,
                            ignoreCase = true
                        )
                    }
                    contained.forEach { (key, value) ->
                        valueV = valueV.replace(key, value, ignoreCase = true)
                    }

                    string.append(valueV)
                }

                string.append("&")
            }
        }

        return string.toString().removeSuffix("&")
    }
}
