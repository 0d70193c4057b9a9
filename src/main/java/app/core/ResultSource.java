/*
 * Contract for a resettable source that supplies a Result.
 */
package app.core;

import model.Result;

public interface ResultSource {
    void reset();
    Result getResult();
}
