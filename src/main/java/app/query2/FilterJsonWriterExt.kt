/*
 * Lets filter code write JSON fields as calls on a StringBuilder. Each function passes the
 * builder, plus its own arguments, to FilterJsonWriter and returns what the helper returns.
 */
package app.query2

/** Kotlin receivers for [FilterJsonWriter]: each appends to this builder as the static helper does. */

fun StringBuilder.appendComma() = FilterJsonWriter.appendComma(this)

/**
 * The helper takes values before fieldName, so these two functions reorder the arguments. Keep
 * that in mind when adding a similar one.
 */
fun StringBuilder.appendStringCollectionField(fieldName: String, values: List<String>?) =
    FilterJsonWriter.appendStringCollectionField(this, values, fieldName)

fun StringBuilder.appendStringListField(fieldName: String, values: List<String>?) =
    FilterJsonWriter.appendStringListField(this, values, fieldName)

/**
 * Here and in appendPropagate, the name already comes right after the builder, as the helper takes
 * it.
 */
fun StringBuilder.appendBooleanField(fieldName: String, value: Boolean) =
    FilterJsonWriter.appendBooleanField(this, fieldName, value)

fun StringBuilder.appendPropagate(name: String, ids: List<String>?, propagate: Boolean?) =
    FilterJsonWriter.appendPropagate(this, name, ids, propagate)
