package app.model.image;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api2.JsonParsers;

import glide.ext.CropTransformation.CropSizeProvider;

import timber.log.Timber;

/**
 * Data model of an image together with its resized versions.
 */
public class ImageItem implements Parcelable, CropSizeProvider {

    /**
     * Orders by index, lowest first; a null index is reported as Integer.MAX_VALUE and sorts last.
     */
    public static final Comparator<ImageItem> ORDER_BY_INDEX = ImageItem::compareByIndex;
    private Integer index;
    private String extension;
    private CropRegion subimage;

    private int width;
    private int height;
    private ImageTarget target;
    private String filename;
    private String url;
    private final ArrayList<ResizedImage> resized;


    public ImageItem(JSONObject json) throws JSONException {
        // optInt yields 0 when the key is missing or not numeric, so JSON items always get an
        // index.
        this.index = json.optInt("index");
        this.filename = JsonParsers.optString(json, "filename");
        this.extension = JsonParsers.optString(json, "extension");
        this.url = JsonParsers.optString(json, "url");
        // Unknown target strings give null, which writeToParcel stores as -1.
        this.target = ImageTarget.fromValue(JsonParsers.optString(json, "target_area"));

        if (!json.isNull("subimage"))
            this.subimage = new CropRegion(json.getJSONObject("subimage"));

        this.width = json.optInt("width");
        this.height = json.optInt("height");

        this.resized = new ArrayList<>();
        if (!json.isNull("resized")) {
            JSONArray jsonImageArray = json.getJSONArray("resized");
            for (int j = 0; j < jsonImageArray.length(); ++j) {
                try {
                    // A malformed entry is logged and skipped; the remaining entries still load.
                    this.resized.add(new ResizedImage(jsonImageArray.getJSONObject(j)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Width order, smallest first, is what lets the find methods return the first entry that
        // is wide enough.
        Collections.sort(this.resized, (Comparator<ResizedImage>) ImageItem::compareResizedWidth);
    }

    /**
     * Returns the first rescaled image whose subimage width is equal or
     * greater than newWidth. If there is no such an image, the last
     * rescaled image is returned.
     *
     * @param newWidth the comparison value of the subimage width.
     * @return The rescaled image, or null if there are no rescaled images
     */
    private ResizedImage findResizedBySubimage(int newWidth) {
        // The last entry is returned even when its subimage is null or too narrow; earlier entries
        // without a subimage are skipped.
        for (int i = 0; i < resized.size(); ++i) {
            if (i == (resized.size() - 1))
                return resized.get(i);

            CropRegion tmpSubimage = resized.get(i).getImageSize();
            if (tmpSubimage == null) {
                continue;
            }

            if (tmpSubimage.getWidth() >= newWidth)
                return resized.get(i);
        }

        // Reached only when the list is empty.
        return null;
    }

    /**
     * Returns the first rescaled image whose width is equal or greater
     * than newWidth. If there is no such an image, the last rescaled
     * image is returned.
     *
     * @param newWidth the comparison value of the width.
     * @return The rescaled image, or null if there are no rescaled images
     */
    private ResizedImage findResizedByWidth(int newWidth) {
        // Example: widths 200, 400, 800 and newWidth 300 give 400; newWidth 1000 falls back to
        // 800.
        for (int i = 0; i < resized.size(); ++i) {
            if (i == (resized.size() - 1))
                return resized.get(i);

            if (resized.get(i).getWidth() >= newWidth)
                return resized.get(i);
        }

        return null;
    }

    private static int compareResizedWidth(ResizedImage a, ResizedImage b) {
        return Integer.compare(a.getWidth(), b.getWidth());
    }

    /**
     *  Order used to sort resized images from lowest to highest width
     */
    private static int compareResizedWidthOrder(ResizedImage a, ResizedImage b) {
        return Integer.compare(a.getWidth(), b.getWidth());
    }

    private static int compareByIndex(ImageItem a, ImageItem b) {
        // Integer.compare avoids the overflow a subtraction would hit with MAX_VALUE.
        return Integer.compare(a.getIndex(), b.getIndex());
    }

    /** The image's url, the same value getKey returns. */
    public String getUrl() {
        return this.url;
    }

    @Override
    public String getKey() {
        // The url serves as the key, the same field equals and hashCode use.
        return this.url;
    }

    /**
     * Gets the subimage region of the image
     * @return the subimage, or null if unknown
     */
    @Override
    public CropRegion getImageSize() {
        return this.subimage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageItem)) return false;
        ImageItem imageItem = (ImageItem) o;
        // Identity is the url alone; size, index and resized entries are ignored.
        return Objects.equals(url, imageItem.url);
    }

    /**
     * Returns a rescaled image whose subimage is at least as wide as the
     * requested subimage size, falling back to this image when the rescaled
     * one is narrower than the current subimage.
     *
     * @param newSubimageSize the new subimage size
     * @return either a resized image or the original object
     */
    public CropSizeProvider pickResizedBySubimage(int newSubimageSize) {
        ResizedImage resizedImage = findResizedBySubimage(newSubimageSize);
        if (resizedImage == null)
            return this;

        // An entry without a subimage is returned as is.
        CropRegion subimage = resizedImage.getImageSize();
        if (subimage != null) {
            // case: resized subimage is at least as wide as requested
            if (subimage.getWidth() >= newSubimageSize)
                return resizedImage;
            // case: resized image is narrower than the current subimage
            if (getImageSize() != null && resizedImage.getWidth() < getImageSize().getWidth())
                return this;
        }

        // Also reached when this image has no subimage, or the resized full width is at least this
        // image's subimage width.
        return resizedImage;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.url);
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    /**
     * Returns a rescaled image that is at least as wide as newWidth,
     * falling back to this image when the rescaled one is narrower than it.
     *
     * @param newWidth the new width
     * @return either a resized image or the original object
     */
    public CropSizeProvider pickResizedByWidth(int newWidth) {
        ResizedImage resizedImage = findResizedByWidth(newWidth);
        if (resizedImage == null)
            return this;

        // Example: this width 1200, entries 200/400/800, newWidth 1000: 800 is the fallback and
        // narrower than 1200, so this image is returned.
        if (resizedImage.getWidth() >= newWidth) {
            return resizedImage;
        }

        // case: resized image is narrower than this image
        if (resizedImage.getWidth() < this.getWidth()) {
            return this;
        }
        return resizedImage;
    }

    public String getFilename() {
        return this.filename;
    }

    public int getIndex() {
        return this.index == null ? Integer.MAX_VALUE : this.index;
    }

    public ImageTarget getTarget() {
        return this.target;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {

        @Override
        public ImageItem createFromParcel(Parcel source) {
            return new ImageItem(source);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the ImageItem(Parcel) constructor; writeValue lets the Integer
        // index be null.
        dest.writeValue(this.index);
        dest.writeString(this.extension);
        dest.writeParcelable(this.subimage, flags);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        // Target is stored by ordinal, with -1 for null, so reordering ImageTarget constants
        // changes what parceled data decodes to.
        dest.writeInt(this.target == null ? -1 : this.target.ordinal());
        dest.writeString(this.filename);
        dest.writeString(this.url);
        dest.writeList(this.resized);
    }

    public enum ImageTarget {
        EDITOR("editor"),
        LOGO("logo"),
        GARBAGE_ICON("garbage_type_icon"),
        SLIDESHOW("slideshow");

        private final String value;
        private static final Map<String, ImageTarget> lookup = new HashMap<>();

        static {
            // Builds the string-to-constant table used by fromValue.
            for (ImageTarget e : EnumSet.allOf(ImageTarget.class))
                lookup.put(e.getValue(), e);
        }

        ImageTarget(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Returns null for unknown or null values after logging, so callers must handle a null
         * target.
         */
        public static ImageTarget fromValue(String value) {
            ImageTarget result = lookup.get(value);
            if (result == null) {
                Timber.i("Enum Image.Target has not yet been implemented for: %s", value);
            }
            return result;
        }
    }

    public ImageItem(int index,
                     String extension,
                     CropRegion subimage,
                     int width,
                     int height,
                     ImageTarget target,
                     String filename,
                     String url,
                     ArrayList<ResizedImage> resized) {
        this.index = index;
        this.extension = extension;
        this.subimage = subimage;
        this.width = width;
        this.height = height;
        this.target = target;
        this.filename = filename;
        this.url = url;
        // The caller's list is kept and sorted in place, so the caller sees the new order.
        this.resized = resized;

        Collections.sort(this.resized, (Comparator<ResizedImage>) ImageItem::compareResizedWidthOrder);
    }

    public ImageItem(Parcel in) {
        this.index = (Integer) in.readValue(Integer.class.getClassLoader());
        this.extension = in.readString();
        this.subimage = in.readParcelable(CropRegion.class.getClassLoader());
        this.width = in.readInt();
        this.height = in.readInt();

        int tmpTarget = in.readInt();
        // -1 marks a null target; any other value is an ordinal written by writeToParcel.
        this.target = tmpTarget == -1 ? null : ImageTarget.values()[tmpTarget];
        this.filename = in.readString();
        this.url = in.readString();

        this.resized = new ArrayList<>();
        // The list comes back in parceled order, which is the width order set at construction.
        in.readList(this.resized, ResizedImage.class.getClassLoader());
    }
}
