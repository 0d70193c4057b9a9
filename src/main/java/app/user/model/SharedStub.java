/*
 * Single shared Failure.Base value; the private constructor makes INSTANCE the only one.
 */
package app.user.model;

import app.failure.Failure;

public final class SharedStub extends Failure.Base {
    public static final SharedStub INSTANCE = new SharedStub();

    private SharedStub() {
    }
}
