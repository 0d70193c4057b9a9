/*
 * Turns org.json objects from the API into app models. The small helpers optInteger and optString
 * map missing or JSON-null keys to null. parsePhoto, parseImage and parsePagination build on those
 * helpers and on parseRect. Fields the parsers read with getString, getInt or getJSONArray are
 * required, and their absence surfaces as a JSONException. Fields read with optInt or the
 * null-aware helpers fall back to 0 or null.
 */
package app.api2;

import rest.AppError;
import app.error.ErrorResponseParser;
import app.model.image.CropRegion;
import app.model.image.ImageItem;
import app.model.image.ResizedImage;
import app.model3.UserProfile;
import app.pagemodel.Page;
import app.ui.NotificationType;
import app.ui2.PaginationInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParsers {

    public static Integer optInteger(JSONObject object, String key) {
        // isNull is true both for a missing key and for JSON null, and either case returns null. A
        // value that is not numeric, such as "abc", comes back as 0, not null.
        int index = !object.isNull(key) ? object.optInt(key) : 0;
        return (!object.isNull(key)) ? index : null;
    }

    public static String optString(JSONObject object, String key) {
        return (!object.isNull(key)) ? object.optString(key, null) : null;
    }

    public static Page parseAEntity(JSONObject e) throws JSONException {
        // getString throws JSONException when "type" is missing, before any mapping happens.
        NotificationType type = NotificationType.fromValue(e.getString("type"));
        switch (type) {
            case CITY:
                return new Page.ServicedPage(e);
            case ENTITY:
                return new Page.ServicedPageAlt(e);
            default:
                // Any type other than CITY or ENTITY is raised as a JSONException, so callers
                // treat it like malformed JSON.
                throw new JSONException("JsonParser#parseAEntity() has not yet been implemented for: " + type.getValue());
        }
    }

    /**
     * Parses one street of the garbage calendar.
     */
    public static app.garbage.Organization parse(JSONObject street) throws JSONException {
        return new app.garbage.Organization(street);
    }

    public static ErrorResponseParser errorResponseParser() {
        return new ErrorResponseParser() {
            @Override
            public Object run(String rawResponse) throws JSONException {
                // Both "substatus" and "message" are required. A body lacking either, or one that
                // is not a JSON object, throws JSONException instead of producing an AppError.
                JSONObject json = new JSONObject(rawResponse);
                AppError error = new AppError();
                error.setSubstatus(json.getString("substatus"));
                error.setMessage(json.getString("message"));
                return error;
            }
        };
    }

    public static ImageItem parsePhoto(JSONObject photo) throws JSONException {
        int index = photo.optInt("index");
        String fileName = optString(photo, "filename");
        String extension = optString(photo, "extension");
        String url = optString(photo, "url");
        ImageItem.ImageTarget targetArea = ImageItem.ImageTarget.fromValue(optString(photo, "target_area"));
        // The crop region is optional and stays null when "subimage" is missing or JSON null.
        CropRegion rect = !photo.isNull("subimage")
                ? parseRect(photo.getJSONObject("subimage"))
                : null;
        int width = photo.optInt("width");
        int height = photo.optInt("height");
        // When "resized" is absent the list stays empty, not null. Entries keep their array order
        // and are each parsed by parseImage.
        ArrayList<ResizedImage> resized = new ArrayList<>();
        if (!photo.isNull("resized")) {
            JSONArray jsonArray = photo.getJSONArray("resized");
            for (int i = 0; i < jsonArray.length(); i++) {
                resized.add(parseImage(jsonArray.getJSONObject(i)));
            }
        }
        return new ImageItem(index, extension, rect, width, height, targetArea, fileName, url, resized);
    }

    public static PaginationInfo parsePagination(JSONObject pagination) throws JSONException {
        String previous = optString(pagination, "previous");
        String next = optString(pagination, "next");
        // "first", "last" and "documents_count" are required. Only "previous" and "next" may be
        // null, as on the first or last page.
        String first = pagination.getString("first");
        String last = pagination.getString("last");
        int items = pagination.getInt("documents_count");
        return new PaginationInfo(previous, next, first, last, items);
    }

    public static ResizedImage parseImage(JSONObject image) throws JSONException {
        String filename = optString(image, "filename");
        String extension = optString(image, "extension");
        String url = optString(image, "url");
        CropRegion rect = !image.isNull("subimage")
                ? parseRect(image.getJSONObject("subimage"))
                : null;
        int width = image.optInt("width");
        int height = image.optInt("height");
        return new ResizedImage(extension, rect, width, height, filename, url);
    }

    public static CropRegion parseRect(JSONObject subimage) {
        // Missing coordinates default to 0, so {"x1":10,"y1":20,"width":100} yields CropRegion(10,
        // 20, 100, 0).
        return new CropRegion(
                subimage.optInt("x1"),
                subimage.optInt("y1"),
                subimage.optInt("width"),
                subimage.optInt("height"));
    }

    public static UserProfile parseBox(JSONObject box) throws JSONException {
        return new UserProfile(box);
    }
}
