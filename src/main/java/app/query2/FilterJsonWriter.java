/*
 * Writes a JSON filter by hand into a StringBuilder, using operator keys such as "$in" and
 * "$propagate". Field helpers call appendComma, write "name":{ ... }, and fill the braces with an
 * array. List writers quote each value, append a comma after it, then drop the last comma with
 * removeTrailingComma. Values go between quotes exactly as given. appendAnd serves the
 * query-string part of the same builder.
 */
package app.query2;

import app.core.EnumValue;

import app.api2.CollectionType;

import java.util.List;

public abstract class FilterJsonWriter {

    public static void appendAnd(final StringBuilder query) {
        // Adds "&" unless the builder is empty or ends with "?". So "a?x=1" becomes "a?x=1&",
        // while "a?" stays as it is.
        if (query.length() > 0 && query.charAt(query.length() - 1) != '?')
            query.append("&");
    }

    public static void appendCollection(final StringBuilder query,
                                        final List<CollectionType> types) {
        // A null or empty list writes nothing. Otherwise, values A and B give
        // ,"collection":{"$in":["A","B"]}.
        if (types != null && types.size() > 0) {
            appendComma(query);

            appendQuoted(query, "collection");
            query.append(":");
            query.append("{");

            appendInValues(query, types);

            query.append("}");
        }
    }

    public static void appendInValues(final StringBuilder query, final List<CollectionType> types) {
        appendQuoted(query, "$in");
        query.append(":");
        query.append("[");

        for (final CollectionType type : types) {
            appendQuoted(query, type.getValue());
            query.append(",");
        }

        // Callers must pass a nonempty list; with none, this call would delete the "[" just
        // written. appendCollection ensures this.
        removeTrailingComma(query);

        query.append("]");
    }

    public static void appendComma(final StringBuilder query) {
        // No comma goes at the start or right after "{", so the first field in an object gets
        // none. After a closing "}", the next field does get one.
        if (query.length() > 0 && query.charAt(query.length() - 1) != '{')
            query.append(",");
    }

    public static void appendStringListField(
            final StringBuilder query,
            final List<String> values,
            final String fieldName
    ) {
        // Only null skips the field. An empty list still writes "name":{"$in":[]}, unlike
        // appendStringCollectionField.
        if (values != null) {
            appendComma(query);

            appendQuoted(query, fieldName);
            query.append(":");
            query.append("{");

            appendQuoted(query, "$in");
            query.append(":");
            query.append("[");

            if (!values.isEmpty()) {
                for (final String id : values) {
                    appendQuoted(query, id);
                    query.append(",");
                }

                removeTrailingComma(query);
            }

            query.append("]");
            query.append("}");
        }
    }

    public static void appendBooleanField(final StringBuilder query, final String fieldName,
                                          final boolean value) {
        // Writes no leading comma, so the caller adds one if needed. The boolean is unquoted, for
        // example "active":{"$in":[true]}.
        appendQuoted(query, fieldName);
        query.append(":");
        query.append("{");

        appendQuoted(query, "$in");
        query.append(":");
        query.append("[");

        query.append(value);

        query.append("]");
        query.append("}");
    }

    public static void appendStringCollectionField(
            final StringBuilder query, final List<String> value,
            final String fieldName
    ) {
        if (value != null && value.size() > 0) {
            appendComma(query);

            appendQuoted(query, fieldName);
            query.append(":");
            query.append("{");

            appendStringIn(query, value);

            query.append("}");
        }
    }

    public static void appendNullIn(final StringBuilder query) {
        // Writes "$in":[null], where null is the literal JSON value rather than a quoted string.
        // No field name or braces are written.
        appendQuoted(query, "$in");
        query.append(":");
        query.append("[");

        query.append("null");

        query.append("]");
    }

    public static void appendStringIn(final StringBuilder query, final List<String> values) {
        appendQuoted(query, "$in");
        query.append(":");
        query.append("[");

        for (final String id : values) {
            appendQuoted(query, id);
            query.append(",");
        }

        // Like appendInValues, this needs a nonempty list; appendStringCollectionField checks this
        // before calling.
        removeTrailingComma(query);

        query.append("]");
    }

    public static void appendPropagate(
            final StringBuilder se, final String name, final List<String> ids,
            final Boolean propagate
    ) {
        // Writes nothing unless ids is nonempty and propagate is non-null, and adds no leading
        // comma. For ids ["7"] and true it writes
        // "name":{"$propagate":{"ids":["7"],"self_include":true}}.
        if (ids != null && propagate != null && ids.size() > 0) {
            appendQuoted(se, name);
            se.append(":");
            se.append("{");

            appendQuoted(se, "$propagate");
            se.append(":");
            se.append("{");

            appendQuoted(se, "ids");
            se.append(":");
            se.append("[");

            for (final String id : ids) {
                appendQuoted(se, id);
                se.append(",");
            }

            removeTrailingComma(se);

            se.append("]");
            se.append(",");

            appendQuoted(se, "self_include");
            se.append(":");
            se.append(propagate);

            se.append("}");
            se.append("}");
        }
    }

    // Utils
    public static void appendQuoted(final StringBuilder query, final String value) {
        // A null value appends the text "null" between the quotes, as StringBuilder does for a
        // null String.
        query.append("\"");

        query.append(value);

        query.append("\"");
    }

    public static void appendValueIn(final StringBuilder query, final List<EnumValue> values) {
        appendQuoted(query, "$in");
        query.append(":");
        query.append("[");

        for (final EnumValue value : values) {
            appendQuoted(query, value.getValue());
            query.append(",");
        }

        // Same as appendStringIn, but each value comes from EnumValue.getValue; the list must be
        // nonempty.
        removeTrailingComma(query);

        query.append("]");
    }

    public static void appendValueCollectionField(
            final StringBuilder query, final List<EnumValue> value,
            final String fieldName
    ) {
        // A null or empty list writes nothing, so appendValueIn never sees an empty list from
        // here.
        if (value != null && value.size() > 0) {
            appendComma(query);

            appendQuoted(query, fieldName);
            query.append(":");
            query.append("{");

            appendValueIn(query, value);

            query.append("}");
        }
    }

    public static void removeTrailingComma(final StringBuilder url) {
        // Deletes the last character, whatever it is; callers use it right after a trailing comma.
        // An empty builder is left untouched.
        if (url.length() > 0)
            url.deleteCharAt(url.length() - 1);
    }

}
