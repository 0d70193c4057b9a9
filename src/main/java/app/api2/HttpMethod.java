package app.api2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Lists the four HTTP verbs GET, POST, PUT and DELETE as constants.
 */
public enum HttpMethod {

    GET, POST, PUT, DELETE;

    private static final EnumEntries<HttpMethod> entries = EnumEntriesKt.enumEntries(HttpMethod.values());
}
