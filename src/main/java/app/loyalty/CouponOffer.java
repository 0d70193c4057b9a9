/*
 * Parses a coupon offer from JSON: ids, texts, per-user, total and available amounts, a published
 * flag, collect and redeem windows, an optional publish window and images. Required keys are read
 * with get calls, so a missing one throws JSONException. Date strings are parsed as ISO
 * date-times, and a malformed one throws DateTimeParseException, which also escapes the
 * constructor. The parcel form writes every field in a fixed order that the reading constructor
 * mirrors.
 */
package app.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.api2.JsonParsers;

import app.images.ImageCollection;
import app.images.ImagesSourceDefaults;

import app.model.image.ImageItem;

public class CouponOffer implements ImageCollection, Parcelable {
	
	private final List images;
	private final String id, entityId, title, description, disclaimer, promotionId;
	private final int amountPerUser, amountTotal, amountAvailable;
	private final boolean published;
	/**
	 * All four bounds are required. As LocalDateTime they keep only the local date and time, so
	 * any offset or zone in the JSON string is dropped.
	 */
	private final LocalDateTime collectableFrom, collectableTo, redeemableFrom, redeemableTo;
	/**
	 * Not final because they are assigned only when present; they stay null when the key is
	 * missing or JSON null.
	 */
	private LocalDateTime publishFrom, publishTo;
	
	public CouponOffer(JSONObject json) throws JSONException {
		this.id = json.getString("_id");
		this.amountPerUser = json.getInt("amount_per_user");
		this.amountTotal = json.getInt("amount_total");
		this.description = JsonParsers.optString(json, "description");
		this.disclaimer = JsonParsers.optString(json, "disclaimer");
		this.published = json.getBoolean("published");
		this.title = json.getString("title");
		
		// ISO_DATE_TIME accepts strings with or without an offset or zone; LocalDateTime::from
		// then keeps just the local fields.
		this.collectableFrom = DateTimeFormatter.ISO_DATE_TIME.parse(json.getString("collectable_from"), LocalDateTime::from);
		this.collectableTo = DateTimeFormatter.ISO_DATE_TIME.parse(json.getString("collectable_to"), LocalDateTime::from);
		
		this.redeemableFrom = DateTimeFormatter.ISO_DATE_TIME.parse(json.getString("redeemable_from"), LocalDateTime::from);
		this.redeemableTo = DateTimeFormatter.ISO_DATE_TIME.parse(json.getString("redeemable_to"), LocalDateTime::from);
		
		this.entityId = json.getString("entityid");
		
		// isNull is true for an absent key as well as an explicit null, so both leave publishFrom
		// null.
		if (!json.isNull("publish_from")) {
			this.publishFrom = DateTimeFormatter.ISO_DATE_TIME.parse(json.getString("publish_from"), LocalDateTime::from);
		}
		
		if (!json.isNull("publish_to")) {
			this.publishTo = DateTimeFormatter.ISO_DATE_TIME.parse(json.getString("publish_to"), LocalDateTime::from);
		}
		
		this.promotionId = JsonParsers.optString(json, "promotionid");
		this.amountAvailable = json.getInt("amount_available");
		
		this.images = ImagesSourceDefaults.parseImages(json);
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
		dest.writeString(this.id);
		dest.writeInt(this.amountPerUser);
		dest.writeInt(this.amountTotal);
		dest.writeString(this.description);
		dest.writeString(this.disclaimer);
		// The boolean travels as one byte, 1 or 0; the reader treats any non-zero byte as true.
		dest.writeByte(this.published ? (byte) 1 : (byte) 0);
		dest.writeString(this.title);
		dest.writeSerializable(this.collectableFrom);
		dest.writeSerializable(this.collectableTo);
		dest.writeSerializable(this.redeemableFrom);
		dest.writeSerializable(this.redeemableTo);
		dest.writeString(this.entityId);
		// A null publish bound is written and read back as null by the serializable calls.
		dest.writeSerializable(this.publishFrom);
		dest.writeSerializable(this.publishTo);
		dest.writeString(this.promotionId);
		dest.writeInt(this.amountAvailable);
		dest.writeTypedList(this.images);
	}
	
	/**
	 * Reads in exactly the order writeToParcel writes; a new field must be added at the same place
	 * on both sides.
	 */
	protected CouponOffer(Parcel in) {
		this.id = in.readString();
		this.amountPerUser = in.readInt();
		this.amountTotal = in.readInt();
		this.description = in.readString();
		this.disclaimer = in.readString();
		this.published = in.readByte() != 0;
		this.title = in.readString();
		this.collectableFrom = (LocalDateTime) in.readSerializable();
		this.collectableTo = (LocalDateTime) in.readSerializable();
		this.redeemableFrom = (LocalDateTime) in.readSerializable();
		this.redeemableTo = (LocalDateTime) in.readSerializable();
		this.entityId = in.readString();
		this.publishFrom = (LocalDateTime) in.readSerializable();
		this.publishTo = (LocalDateTime) in.readSerializable();
		this.promotionId = in.readString();
		this.amountAvailable = in.readInt();
		this.images = in.createTypedArrayList(ImageItem.CREATOR);
	}
	
	public static final Parcelable.Creator<CouponOffer> CREATOR = new Parcelable.Creator<CouponOffer>() {
		@Override
		public CouponOffer createFromParcel(Parcel source) {
			return new CouponOffer(source);
		}
		
		@Override
		public CouponOffer[] newArray(int size) {
			return new CouponOffer[size];
		}
	};


	
}
