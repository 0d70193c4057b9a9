/*
 * Shared JSON-writing helpers for the filter classes; each one appends a piece of a query object
 * into the caller's StringBuilder. Subclasses write the outer braces themselves and call these
 * helpers in between. appendSearch builds one $search clause per field and hands the clauses to
 * appendList, which joins them under $or. appendFollowing unpacks a UserDataPair into
 * appendFollowingFlags. All helpers except appendList write nothing when their input is null or
 * empty.
 */
package app.bonus;

import app.query2.EntityRef;
import app.query2.FilterJsonWriter;
import app.query2.QueryValue;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterBase implements QueryValue {

    /**
     * Each query is followed by a comma, and the last comma is removed only when there was at
     * least one query; an empty list gives an $or key with an empty array.
     */
    void appendList(StringBuilder sb, List<StringBuilder> queries) {
        FilterJsonWriter.appendQuoted(sb, "$or");
        sb.append(":");
        sb.append("[");

        for (StringBuilder query : queries) {
            sb.append(query.toString()).append(",");
        }
        if (!queries.isEmpty()) {
            FilterJsonWriter.removeTrailingComma(sb);
        }
        sb.append("]");
    }

    void appendFilter(StringBuilder sb, EntityRef entityRef, String entityIdFieldName) {
        if (entityRef == null) {
            return;
        }
        // Explicit ids take priority: propagate ids are used only when ids is null or empty, and
        // when both are empty nothing is written.
        if (entityRef.getIds() != null && !entityRef.getIds().isEmpty()) {
            FilterJsonWriter.appendComma(sb);
            FilterJsonWriter.appendStringCollectionField(sb, entityRef.getIds(), entityIdFieldName);
        } else if (entityRef.getPropagateIds() != null && !entityRef.getPropagateIds().isEmpty()) {
            FilterJsonWriter.appendComma(sb);
            FilterJsonWriter.appendPropagate(sb, entityIdFieldName,
                    entityRef.getPropagateIds(), entityRef.getPropagate());

        }
    }

    void appendSearch(StringBuilder sb, String completeName,
                      List<String> fieldNames) {
        // Needs a name and at least one field. For fieldNames [a, b], two objects are built, each
        // mapping its field to a $search object that holds completeName, and appendList then joins
        // them.
        if (completeName != null && fieldNames != null && !fieldNames.isEmpty()) {
            FilterJsonWriter.appendComma(sb);
            List<StringBuilder> queries = new ArrayList<>();
            for (String fieldName : fieldNames) {
                StringBuilder query = new StringBuilder();
                FilterJsonWriter.appendComma(query);
                query.append("{");
                FilterJsonWriter.appendQuoted(query, fieldName);
                query.append(":");
                query.append("{");
                FilterJsonWriter.appendQuoted(query, "$search");
                query.append(":");
                FilterJsonWriter.appendQuoted(query, completeName);
                query.append("}");
                query.append("}");
                queries.add(query);
            }
            appendList(sb, queries);
        }
    }

    /**
     * A null pair writes nothing; otherwise its two propagate flags go to appendFollowingFlags.
     */
    void appendFollowing(StringBuilder query, UserDataPair following) {
        if (following != null) {
            appendFollowingFlags(query, following.getPropagateLoyaltySystemsFollowing(),
                    following.getPropagateEntitiesFollowing());
        }
    }

    void appendFollowingFlags(StringBuilder query, Boolean propagateLoyaltyFollowing, Boolean propagateEntityFollowing) {
        // When both flags are null, the $userdata key is left out entirely.
        if (propagateLoyaltyFollowing == null && propagateEntityFollowing == null) {
            return;
        }

        FilterJsonWriter.appendComma(query);
        FilterJsonWriter.appendQuoted(query, "$userdata");
        query.append(":");
        query.append("{");

        // The loyalty entry comes first, with no appendComma call before it; StringBuilder.append
        // writes the Boolean as the bare literal true or false.
        if (propagateLoyaltyFollowing != null) {
            FilterJsonWriter.appendQuoted(query, "loyalty_systems_following");
            query.append(":");
            query.append("{");
            FilterJsonWriter.appendQuoted(query, "$propagate");
            query.append(":");
            query.append(propagateLoyaltyFollowing);
            query.append("}");
        }
        if (propagateEntityFollowing != null) {
            // appendComma is called only before this second entry.
            FilterJsonWriter.appendComma(query);
            FilterJsonWriter.appendQuoted(query, "entities_following");
            query.append(":");
            query.append("{");
            FilterJsonWriter.appendQuoted(query, "$propagate");
            query.append(":");
            query.append(propagateEntityFollowing);
            query.append("}");
        }
        query.append("}");
    }
}
