/*
 * Each method takes a Kotlin Continuation as its last argument and returns an Object, covering a
 * city feed and a page of events.
 */
package app.repository2;

import app.pagination.EventsQuery;

import kotlin.coroutines.Continuation;

public interface RemoteSource {
    Object fetch(CityFeed cityFeed, Continuation $completion);

    Object fetchPage(String cityId, EventsQuery query, Continuation $completion);
}
