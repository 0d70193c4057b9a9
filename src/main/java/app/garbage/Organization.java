package app.garbage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A street of the garbage calendar, as the "streets/" list returns it: its id and its name.
 */
public class Organization {
    private final String id;
    private final String name;

    public Organization(JSONObject json) throws JSONException {
        id = json.getString("_id");
        name = json.getString("name");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
