/*
 * Parses a merchant from JSON with its full name, its categories and its images sorted by index,
 * and exposes the image defaults for cover, thumbnails and original. Two equalities coexist.
 * equals and hashCode use only the id, so collections treat an updated merchant as the same item.
 * matches also compares name, categories and images, to detect a change of content. The parcel
 * form writes id, name, categories and images in an order the reading constructor mirrors.
 */
package app.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api2.JsonParsers;

import app.images.ImageCollection;
import app.images.ImagesSourceDefaults;

import app.model.image.ImageItem;

import app.cards.CardProvider;

public class Merchant implements ImageCollection, Parcelable, CardProvider {

    private final String id;
    private final String completeName;
    private final List<Category> categories;
    private final List images;

    public Merchant(JSONObject json) throws JSONException {
        this.id = json.getString("_id");
        this.completeName = json.getString("complete_name");

        // Categories
        JSONArray categoriesArray = json.getJSONArray("categories");
        this.categories = new ArrayList<>(categoriesArray.length());

        // Each category is parsed separately; one that throws is logged and skipped, so the rest
        // survive.
        for (int i = 0; i < categoriesArray.length(); i++) {
            try {
                this.categories.add(new Category(categoriesArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Images
        JSONArray imagesArray = json.getJSONArray("images");
        this.images = new ArrayList(imagesArray.length());

        // Uses the same skip-on-failure rule as the categories; failing photos are left out before
        // sorting.
        for (int i = 0; i < imagesArray.length(); i++) {
            try {
                this.images.add(JsonParsers.parsePhoto(imagesArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Sorting by index keeps the image order stable across parses, which matters because
        // matches compares the lists element by element.
        Collections.sort(this.images, ImageItem.ORDER_BY_INDEX);
    }

    @Override
    public boolean matches(Object o) {
        if (this == o) return true;
        if (!(o instanceof Merchant)) return false;
        Merchant merchant = (Merchant) o;
        return Objects.equals(id, merchant.id) && Objects.equals(completeName, merchant.completeName) && Objects.equals(categories, merchant.categories) && Objects.equals(images, merchant.images);
    }

    @Override
    public ImageItem getCover() {
        return ImagesSourceDefaults.getCover(this);
    }

    @Override
    public ArrayList getThumbnails() {
        return ImagesSourceDefaults.getThumbnails(this);
    }

    @Override
    public ImageItem getOriginal() {
        return ImagesSourceDefaults.getOriginal(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Merchant)) return false;
        Merchant merchant = (Merchant) o;
        return Objects.equals(id, merchant.id);
    }

    @Override
    public List getImages() {
        return images;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public List<Category> getCategories() {
        return categories;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.completeName);
        // Categories go through Category's own parcel form, which leaves out their children and
        // translations.
        dest.writeTypedList(this.categories);
        dest.writeTypedList(this.images);
    }

    /**
     * Reads in write order; categories and images are rebuilt with their CREATOR objects.
     */
    protected Merchant(Parcel in) {
        this.id = in.readString();
        this.completeName = in.readString();
        this.categories = in.createTypedArrayList(Category.CREATOR);
        this.images = in.createTypedArrayList(ImageItem.CREATOR);
    }

    public static final Parcelable.Creator<Merchant> CREATOR = new Parcelable.Creator<Merchant>() {
        @Override
        public Merchant createFromParcel(Parcel source) {
            return new Merchant(source);
        }

        @Override
        public Merchant[] newArray(int size) {
            return new Merchant[size];
        }
    };
}
