/*
 * Maps language codes to category titles, built from a JSON array of language and title pairs. The
 * map is parceled as a count followed by key and value strings.
 */
package app.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Translations implements Parcelable {

    private final Map titlesByLanguage;

    public Translations(JSONArray translations) {
        titlesByLanguage = new HashMap<>();

        for (int i = 0; i < translations.length(); i++) {
            try {
                final JSONObject translation = translations.getJSONObject(i);

                // A later entry for the same language replaces an earlier one; an entry missing
                // either key is logged and skipped.
                titlesByLanguage.put(translation.getString("language"), translation.getString("title"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getTitle(final String language) {
        // Only the requested language is lowercased, so a title stored under "DE" is never found
        // while one under "de" is; an unknown language returns null.
        return (String) titlesByLanguage.get(language.toLowerCase());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count comes first so the reader knows how many key and value pairs follow. Map
        // iteration order doesn't matter, because the reader rebuilds a map.
        dest.writeInt(this.titlesByLanguage.size());

        Iterator iterator = this.titlesByLanguage.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();

            dest.writeString((String) entry.getKey());
            dest.writeString((String) entry.getValue());
        }
    }

    protected Translations(Parcel in) {
        int titlesByLanguageSize = in.readInt();

        this.titlesByLanguage = new HashMap<>(titlesByLanguageSize);

        for (int i = 0; i < titlesByLanguageSize; i++) {
            this.titlesByLanguage.put(in.readString(), in.readString());
        }
    }

    public static final Parcelable.Creator<Translations> CREATOR = new Parcelable.Creator<Translations>() {
        @Override
        public Translations createFromParcel(Parcel source) {
            return new Translations(source);
        }

        @Override
        public Translations[] newArray(int size) {
            return new Translations[size];
        }
    };
}
