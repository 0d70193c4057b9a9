/*
 * Each method takes a Kotlin Continuation as its last argument and returns an Object, covering
 * load by key, save and delete.
 */
package app.repository2;

import kotlin.coroutines.Continuation;

public interface DataSource {

    Object loadByKey(String id, Continuation $completion);

    Object save(RegionalNews entity, Continuation $completion);

    Object delete(LocalNews entity, Continuation $completion);
}
