/*
 * Describes one resized version of an image: its url, file name, extension, pixel size and
 * optional crop region. It implements CropSizeProvider, so ImageItem can sort these by width and
 * return one in place of the full image. Instances come from JSON, from the public constructor or
 * from a Parcel. The order in writeToParcel must match the private Parcel constructor, or fields
 * get swapped on restore.
 */
package app.model.image;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import glide.ext.CropTransformation.CropSizeProvider;

import app.api2.JsonParsers;

public class ResizedImage implements Parcelable, CropSizeProvider {
    private final String filename;
    private final String extension;
    private final int width;
    private final int height;
    /**
     * Stays null when the JSON has no subimage value or that value is JSON null.
     */
    private CropRegion subimage;
    private final String url;

    @Override
    public String getKey() {
        // The url serves as the provider's key, so two resized images with the same url give the
        // same key.
        return this.url;
    }

    @Override
    public CropRegion getImageSize() {
        return this.subimage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is extension, subimage, width, height, filename, url. The private Parcel
        // constructor reads the fields in this same order.
        dest.writeString(this.extension);
        dest.writeParcelable(this.subimage, flags);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.filename);
        dest.writeString(this.url);
    }

    public ResizedImage(JSONObject json) throws JSONException {
        this.filename = JsonParsers.optString(json, "filename");
        this.extension = JsonParsers.optString(json, "extension");
        this.url = JsonParsers.optString(json, "url");

        // A subimage that is present but not a JSON object makes getJSONObject throw, and the
        // constructor passes that JSONException on to its caller.
        if (!json.isNull("subimage"))
            this.subimage = new CropRegion(json.getJSONObject("subimage"));

        // Missing or non-numeric sizes become 0. With 0 as its width, this image sorts first in
        // ImageItem's list.
        this.width = json.optInt("width");
        this.height = json.optInt("height");
    }

    public ResizedImage(String extension,
                        CropRegion subimage,
                        int width,
                        int height,
                        String filename,
                        String url) {
        this.extension = extension;
        this.subimage = subimage;
        this.width = width;
        this.height = height;
        this.filename = filename;
        this.url = url;
    }

    /**
     * Mirrors writeToParcel field by field. The subimage comes back as null if it was written as
     * null.
     */
    private ResizedImage(Parcel in) {
        this.extension = in.readString();
        this.subimage = in.readParcelable(CropRegion.class.getClassLoader());
        this.width = in.readInt();
        this.height = in.readInt();
        this.filename = in.readString();
        this.url = in.readString();
    }

    public static final Creator<ResizedImage> CREATOR = new Creator<ResizedImage>() {

        @Override
        public ResizedImage createFromParcel(Parcel source) {
            return new ResizedImage(source);
        }

        @Override
        public ResizedImage[] newArray(int size) {
            return new ResizedImage[size];
        }
    };
}
