package loading;

import Kh.Continuation;
import interests.InterestsQuery;

/**
 * Suspending load for an interests query. The result arrives through the continuation.
 */
public interface Loader {
    Object load(InterestsQuery.Query data, Continuation continuation);
}
