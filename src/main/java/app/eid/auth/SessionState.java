/*
 * Holder whose final fields pair an EidUser with an AuthResponse, both set once at construction;
 * getSession returns the user and getConfig returns the response.
 */
package app.eid.auth;

import app.user.model2.AuthResponse;

public final class SessionState {

    private final EidUser session;
    private final AuthResponse config;

    public SessionState(EidUser session, AuthResponse eidResponse) {
        this.session = session;
        this.config = eidResponse;
    }

    public final EidUser getSession() {
        return session;
    }

    public final AuthResponse getConfig() {
        return config;
    }
}
