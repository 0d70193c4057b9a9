// Stand-in for the Matomo Android SDK (org.matomo.sdk:QueryParams): the parameter names of a tracking request.
package org.matomo.sdk;

public enum QueryParams {
    SESSION_START("new_visit");

    private final String value;

    QueryParams(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
