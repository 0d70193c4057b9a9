package app.error;

import org.json.JSONException;

/** Turns the body of an error answer into a {@link rest.AppError}. */
public interface ErrorResponseParser {
    Object run(String rawResponse) throws JSONException;
}
