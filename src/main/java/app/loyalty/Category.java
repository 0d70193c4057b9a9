/*
 * Parses a category from JSON, including the ids of related categories and, recursively, any
 * nested category objects, and resolves a display name from a plain title or from per-language
 * translations. Equality and hash use the id alone, so two parses of one category with different
 * content compare equal. The parcel form carries the id, marker, icon, child_of value, id list and
 * title. It does not write children or translations, so a copy read from a parcel has no child
 * list and no translations.
 */
package app.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import app.api2.JsonParsers;

import app.extensions.LocaleUtilsKt;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category implements Parcelable {

    /**
     * Ids from parent_of in array order, holding both plain id strings and the ids of nested child
     * objects.
     */
    private final List parentIds;
    private final String id;
    private final String title;

    private String marker;
    private String icon;
    private String childOf;
    private List children;

    private Translations translations;

    public Category(JSONObject json) throws JSONException {
        this.id = json.getString("_id");
        this.icon = JsonParsers.optString(json, "icon");
        this.marker = JsonParsers.optString(json, "marker");
        this.childOf = JsonParsers.optString(json, "child_of");
        this.title = JsonParsers.optString(json, "title");

        if (!json.isNull("translations")) {
            this.translations = new Translations(json.getJSONArray("translations"));
        }

        // Both lists start empty, so they are non-null even when parent_of is absent or null.
        this.parentIds = new ArrayList();
        this.children = new ArrayList();

        if (!json.isNull("parent_of")) {
            JSONArray parentOfArray = json.getJSONArray("parent_of");

            for (int i = 0; i < parentOfArray.length(); i++) {
                try {
                    Object parentOfItem = parentOfArray.get(i);

                    if (parentOfItem instanceof String) { //string = id
                        this.parentIds.add((String) parentOfItem);
                    } else if (parentOfItem instanceof JSONObject) { //object = child
                        // The child is parsed recursively and its id is added after it, so
                        // parentIds covers both forms of entry.
                        Category child = new Category((JSONObject) parentOfItem);
                        this.children.add(child);
                        this.parentIds.add(child.getId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    /**
     * A title wins over translations. Without a title, the app locale's language picks a
     * translation: language "de" with an entry under "de" returns that title, but a language with
     * no entry returns null, not "".
     */
    public String getName() {
        if (title != null) {
            return title;
        } else if (translations != null) {
            return translations.getTitle(LocaleUtilsKt.getAppLocale().getLanguage());
        } else {
            return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Category)) return false;
        Category category = (Category) o;
        return Objects.equals(id, category.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.marker);
        dest.writeString(this.icon);
        dest.writeString(this.childOf);
        dest.writeStringList(this.parentIds);
        dest.writeString(this.title);
    }

    /**
     * Reads in the exact order writeToParcel writes; changing one side alone shifts every later
     * field.
     */
    protected Category(Parcel in) {
        this.id = in.readString();
        this.marker = in.readString();
        this.icon = in.readString();
        this.childOf = in.readString();
        this.parentIds = in.createStringArrayList();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
