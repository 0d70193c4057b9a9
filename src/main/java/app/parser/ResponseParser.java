package app.parser;

import org.json.JSONException;

/** Turns the body of a successful answer into the object that the request's callback receives. */
public interface ResponseParser {
    Object run(String input) throws JSONException;
}
