/*
 * Holds a rectangle given by its top-left corner and its size. It can be read from JSON, built
 * directly or restored from a Parcel. The Parcel write order and the private Parcel constructor's
 * read order must stay the same.
 */
package app.model.image;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Holds a cropped region of an image: its top-left corner and its size.
 */

public class CropRegion implements Parcelable {
    public int left;
    public int top;
    public int width;
    public int height;

    public int getLeft() {
        return this.left;
    }

    public int getTop() {
        return this.top;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order left, top, width, height. CropRegion(Parcel) reads them
        // back in exactly this order.
        dest.writeInt(this.left);
        dest.writeInt(this.top);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public CropRegion(JSONObject json) {
        // The JSON keys are x1, y1, width and height. optInt returns 0 for any key that is missing
        // or not numeric, so an empty object yields a region of 0, 0, 0, 0.
        this.left = json.optInt("x1");
        this.top = json.optInt("y1");
        this.width = json.optInt("width");
        this.height = json.optInt("height");
    }

    public CropRegion(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    private CropRegion(Parcel in) {
        this.left = in.readInt();
        this.top = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    /**
     * Used by Parcel.readParcelable, for example in ImageItem and ResizedImage, to rebuild regions
     * written by writeToParcel.
     */
    public static final Creator<CropRegion> CREATOR = new Creator<CropRegion>() {

        @Override
        public CropRegion createFromParcel(Parcel source) {
            return new CropRegion(source);
        }

        @Override
        public CropRegion[] newArray(int size) {
            return new CropRegion[size];
        }
    };
}
