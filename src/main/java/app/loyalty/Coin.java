/*
 * Parses a loyalty coin's name and its images from JSON and keeps the images sorted by their
 * index. The shared image defaults pick the cover, thumbnails and original from that list. The
 * name and the sorted list are what gets parceled.
 */
package app.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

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

public class Coin implements ImageCollection, Parcelable {
	
	
	private final String coinName;
	private final List images;
	
	public Coin(JSONObject json) throws JSONException {
		this.coinName = json.getString("coin_name");
		
		JSONArray images = json.getJSONArray("images");
		this.images = new ArrayList(images.length());
		
		// Each photo is parsed on its own; a failing entry is logged and left out, so the list can
		// be shorter than the JSON array.
		for (int i = 0; i < images.length(); i++) {
			try {
				this.images.add(JsonParsers.parsePhoto(images.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Sorting here gives every consumer, and the parceled copy, the images in index order.
		Collections.sort(this.images, ImageItem.ORDER_BY_INDEX);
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
	public List getImages() {
		return images;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.coinName);
		dest.writeTypedList(this.images);
	}
	
	/**
	 * Reads the name, then the images, matching the write order.
	 */
	protected Coin(Parcel in) {
		this.coinName = in.readString();
		this.images = in.createTypedArrayList(ImageItem.CREATOR);
	}
	
	public static final Parcelable.Creator<Coin> CREATOR = new Parcelable.Creator<Coin>() {
		@Override
		public Coin createFromParcel(Parcel source) {
			return new Coin(source);
		}
		
		@Override
		public Coin[] newArray(int size) {
			return new Coin[size];
		}
	};

	
}
