/*
 * Suspend-style loader that takes an InterestsQuery.Query and completes through the given
 * Continuation.
 */
package loading;

import kotlin.coroutines.Continuation;
import interests.InterestsQuery;

public interface Loader {
    Object load(InterestsQuery.Query data, Continuation continuation);
}
