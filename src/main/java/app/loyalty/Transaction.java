/*
 * Parses a loyalty transaction from JSON: id, coin name, images, entity id, the nested transaction
 * details and the issuing entity. Cover, thumbnails and original come from the shared image
 * defaults. The details hold the amount, type, earned coins and two optional timestamps, and the
 * type chooses how the date is read.
 */
package app.loyalty;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.RelativeTimes;
import app.config.TimeZones;

import app.images.ImageCollection;
import app.images.ImagesSourceDefaults;

import app.model.image.ImageItem;

public class Transaction implements ImageCollection {
	
	private final TransactionDetails transaction;
	private final String entityId;
	private final String id;
	private final List images;
	private final String coinName;
	private final IssuerEntity issuer;
	
	/**
	 * All keys are required; a missing one, including one inside the nested details or issuer
	 * object, throws JSONException out of this constructor.
	 */
	public Transaction(JSONObject json) throws JSONException {
		this.id = json.getString("_id");
		this.coinName = json.getString("coin_name");
		
		this.images = ImagesSourceDefaults.parseImages(json);
		
		this.entityId = json.getString("entityid");
		
		this.transaction = new TransactionDetails(json.getJSONObject("transaction"));
		this.issuer = new IssuerEntity((json.getJSONObject("issuer_entity")));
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

	public TransactionDetails getTransaction() {
		return transaction;
	}

	public IssuerEntity getIssuer() {
		return issuer;
	}

	@Override
	public List getImages() {
		return images;
	}
	
	public static class TransactionDetails {
		private final double totalAmount;
		/**
		 * Not final: each is set only when its key is present and not null, and stays null
		 * otherwise.
		 */
		private ZonedDateTime date, createdAt;
		private final String type;
		private final int coinsEarned;
		
		TransactionDetails(JSONObject json) throws JSONException {
			this.totalAmount = json.getDouble("total_amount");
			this.type = json.getString("type");
			this.coinsEarned = json.getInt("coins_earned");
			
			if (!json.isNull("_created_at")) {
				this.createdAt = RelativeTimes.parseZonedDateTimeSystem(json.getString("_created_at"));
			}
			
			// A self_generated_qr date goes through RelativeTimes.parseZonedDateTimeSystem. Any
			// other type's date is read as a local date-time with no zone and then pinned to the
			// zone from TimeZones getVienna.
			if (!json.isNull("date")) {
				if (type.equals("self_generated_qr")) {
					this.date = RelativeTimes.parseZonedDateTimeSystem(json.getString("date"));
				} else {
					this.date = TimeZones.DateFormats.FixedFormats.getIsoDateTime().parse(json.getString("date"), LocalDateTime::from)
							.atZone(TimeZones.INSTANCE.getVienna());
				}
			}
		}
		
		public double getTotalAmount() {
			return totalAmount;
		}
		
		public ZonedDateTime getDate() {
			return date;
		}
		
		public ZonedDateTime getCreatedAt() {
			return createdAt;
		}
		
	}
	
	/**
	 * Holds the issuing entity's id, name and its own images, so it supplies a cover and
	 * thumbnails separately from the transaction's.
	 */
	public static class IssuerEntity implements ImageCollection {
		private final String id;
		private final String name;
		private final List images;
		
		IssuerEntity(JSONObject json) throws JSONException {
			this.id = json.getString("_id");
			this.name = json.getString("name");
			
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
		public List getImages() {
			return images;
		}

		public String getName() {
			return name;
		}
	}
	
}
