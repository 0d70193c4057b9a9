/*
 * Turns app-level requests into OkHttp requests for the REST API and hands each one to the shared
 * RestCallFactory, together with a response parser and the caller's callback. Most public methods
 * pass a private build method to authorized, which gets the bearer header value (loaded from the
 * SessionStore on first use and then cached) and only then runs the builder. The garbage calls,
 * getComments and getCalendarPdf skip authorized and send the client token from getToken instead.
 * URLs come from buildUrl, which picks a base host from an ApiHost and the current AppEnvironment
 * and joins path fragments with slashes, or from endpoint objects and full URLs the caller
 * supplies. isOwnHostUrl decides whether a caller-supplied QR or stamp URL may receive the user's
 * authorization.
 */
package app.api2;

import app.garbage.GarbageArea;

import app.garbage.GarbageCalendarUpdate;

import rest.AppError;
import rest.RestCall;
import rest.RestCallFactory;
import rest.RestCallback;

import app.imaging.SessionStore;

import com.evtevan.cities.CitiesApplication;
import com.evtevan.cities.R;

import app.config.AppEnvironment;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import app.core.EnumValue;

import app.coupons2.GarbageCalendarPdfPath;
import app.coupons2.LoyaltyCouponsPath;

import app.endpoints.BonusCardEndpoint;
import app.endpoints.LoyaltySystemsEndpoint;
import app.endpoints.NfcCodeStatusEndpoint;
import app.endpoints.PromotionEndpoint;
import app.endpoints.RedeemEndpoint;

import app.entity.VisitStats;

import app.model.Comment;
import app.model.Report;

import app.network.dto.Tokens;

import app.path.PathProvider;

import app.request.ImageUploadBody;
import app.request.JsonBody;
import app.request.JsonObjectBody;

import search.query.SearchQuery;

/**
 * Builds endpoint URLs and executes HTTP requests against the REST API.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class CitiesApiClient {

    // Fallback used by the constructor when the session has no stored environment.
    private static final AppEnvironment DEFAULT_ENVIRONMENT = AppEnvironment.PRODUCTIVE;

    // Content type for the bodies this class serialises itself from JSONObject instances:
    // comments, transactions, calendars, reports and logout. Bodies from JsonBody, JsonObjectBody
    // and ImageUploadBody supply their own RequestBody through toRequestBody.
    public final static MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=utf-8");



    // Client token sent as the Authorization header by the calls that do not go through
    // authorized, such as the garbage lookups, getComments and getCalendarPdf. getToken loads it
    // from the session on first use and then keeps it, so a later change in the session is only
    // seen after setToken replaces it.
    private String token;
    // Complete header value including the "Bearer " prefix added by setAuthorization. Null means
    // it has not been loaded yet or was cleared, and getAuthorization then reads it again from the
    // session.
    private String authorization;
    // Filled by getAuthorization from the same Tokens object as the access token, so the two
    // always come from one session read.
    private String refreshToken;
    // Source of the stored environment and tokens. It is read again whenever a cached token field
    // is null.
    private final SessionStore session;
    // Chooses the host names. The base URL getters read it on every call, so a change through
    // setEnvironment applies to the next URL built and to the host check in isOwnHostUrl.
    private AppEnvironment environment;

    // The environment is read from the session only here. A later change in the session reaches
    // the client only through setEnvironment.
    public CitiesApiClient(SessionStore session) {
        this.session = session;

        AppEnvironment value = session.getEnvironment();

        // A session without a stored environment yields null, and the base URL getters dereference
        // this field, so production is substituted instead of keeping null.
        if (value == null) {
            value = DEFAULT_ENVIRONMENT;
        }

        this.environment = value;
    }

    // Lists report categories. buildUrl returns apiUrl("reportcategories/") without its trailing
    // slash, so the query string directly follows ".../reportcategories". The parser is keyed by
    // the same path segment.
    private RestCall buildReportCategoriesRequest(SearchQuery query,
                                               RestCallback callback,
                                               String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("reportcategories/") + query.toQueryString())
                .tag("getReportCategories").build();
        // The finished request goes to the shared RestCallFactory with a parser matched to this
        // endpoint and the caller's callback. The returned RestCall passes straight back out
        // through authorized to the public method's caller.
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("reportcategories/"),
                callback);
    }

    // Lists reports for a query. The URL is the API base followed by "reports" and the query
    // string, and the "getReports" tag is shared with the full-URL variant below.
    private RestCall buildReportsRequest(SearchQuery query, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("reports/") + query.toQueryString())
                .tag("getReports").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("reports/"),
                callback);
    }

    // Fetches reports from a URL the caller supplies whole, without buildUrl or the environment.
    // That is why it can be static. It keeps the tag and parser of buildReportsRequest, so both
    // paths hand results to the callback in the same shape.
    private static RestCall buildReportsRequestForUrl(String url, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(url)
                .tag("getReports").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("reports/"),
                callback);
    }

    private RestCall buildUserBonusCardsRequest(SearchQuery query, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("commerce/", "bonuscards/", "users/") + query.toQueryString())
                .tag("getUserBonusCards").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("bonuscards/users/"),
                callback);
    }

    // Full-URL counterpart of buildUserBonusCardsRequest, with the same tag and the
    // "bonuscards/users/" parser key.
    private static RestCall buildUserBonusCardsRequestForUrl(String url, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(url)
                .tag("getUserBonusCards").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("bonuscards/users/"),
                callback);
    }

    // Asks whether the current user may report, with no query string. The URL ends in
    // "reports/user/permission" because buildUrl drops the slash after the last fragment. The
    // response goes through the default parser.
    private RestCall buildUserPermissionReportRequest(RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("reports/", "user/", "permission/"))
                .tag("getUserPermissionReport").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.defaultParser(),
                callback);
    }

    // Posts a stamp body to the URL that the path provider returns for HttpMethod.PUT. The stamp
    // parser reads the response. No host check happens here because the URL comes from a
    // PathProvider, not from scanned text.
    private static RestCall buildAddBonusCardStampRequest(JsonObjectBody body, PathProvider path, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .post(body.toRequestBody())
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(path.getPath(HttpMethod.PUT))
                .tag("postAddSeldeNexStamp").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.stampParser(),
                callback);
    }

    // Same stamp request as buildAddBonusCardStampRequest but to a raw URL. Its only caller,
    // addBonusCardStampForUrl, reaches it only after isOwnHostUrl accepted that URL.
    private static RestCall buildAddBonusCardStampRequestForUrl(JsonBody body, String url, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .post(body.toRequestBody())
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(url)
                .tag("postAddSeldeNexStamp").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.stampParser(),
                callback);
    }

    // Builds the comment body by hand with the keys collection, objectid and text. The collection
    // is sent as its getValue string, not as the enum itself.
    private RestCall buildCommentRequest(Comment.Target comment, RestCallback callback, String authorization) {
        JSONObject json = new JSONObject();

        // When a put throws JSONException, the trace is printed and the request is still sent with
        // whichever keys were added before the failure.
        try {
            json.put("collection", comment.getCollection().getValue());
            json.put("objectid", comment.getObjectId());
            json.put("text", comment.getText());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posts the serialised object to the comments endpoint. The comment parser turns the
        // response into the result passed to the callback.
        Request request = new Request.Builder()
                .post(RequestBody.create(json.toString(), JSON_MEDIA_TYPE))
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("comments/"))
                .tag("postComment").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.commentParser(),
                callback);
    }

    // Creates an NFC code by posting the caller's JSON body to commerce/bonuscards/codes/nfc.
    // Listing the same resource uses buildNfcCodeRequest.
    private RestCall buildCreateNfcCodeRequest(JsonBody jsonBody, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .post(jsonBody.toRequestBody())
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("commerce/", "bonuscards/", "codes/", "nfc/")).
                        tag("postCreateNfcCode").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.nfcCodeParser(),
                callback);
    }

    // Posts the EFSTA body already prepared by postEfstaTransaction. The URL is set between the
    // two headers, which does not change the built request, and the transaction parser shared with
    // the other transaction posts reads the reply.
    private RestCall buildEfstaTransactionRequest(JSONObject object, RestCallback callback, String authorization) {
        Request request = new Request.Builder().post(RequestBody.create(object.toString(), JSON_MEDIA_TYPE))
                .header("Authorization", authorization)
                .url(apiUrl("loyalty/", "transactions/", "efsta/"))
                .header("Accept-Version", "1.0.0").tag("postEFSTATransaction")
                .build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.transactionParser(),
                callback);
    }

    // Follows a garbage calendar by posting the calendar's own JSON, with Accept-Version 2.0.0.
    // The unfollow request for the same resource sends 1.0.0.
    private RestCall buildFollowCalendarRequest(GarbageCalendarUpdate garbageCalendarUpdate, RestCallback callback, String authorization) {
        // Starts as an empty object, so when toJson throws, an empty JSON object is posted instead
        // of a null body.
        JSONObject object = new JSONObject();

        try {
            object = garbageCalendarUpdate.getCalendar().toJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The area is cast to GarbageArea only to put its object id into the tag. An update whose
        // area is another type throws ClassCastException before any request is sent.
        Request request = new Request.Builder()
                .post(RequestBody.create(object.toString(), CitiesApiClient.JSON_MEDIA_TYPE))
                .header("Authorization", authorization)
                .header("Accept-Version", "2.0.0")
                .url(apiUrl("users/", "favourites/", "garbagecalendars/"))
                .tag("postFollowCalendar: " + ((GarbageArea) garbageCalendarUpdate.getArea()).getObjectId()).build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.defaultParser(),
                callback);
    }

    // Posts the caller's JSON to the path that LoyaltySystemsEndpoint returns for HttpMethod.POST.
    // A fresh endpoint object is created for each call.
    private static RestCall buildSetLoyaltySystemsFollowingRequest(JsonBody jsonBody, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .post(jsonBody.toRequestBody())
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(new LoyaltySystemsEndpoint().getPath(HttpMethod.POST))
                .tag("setLoyaltySystemsFollowing").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.defaultParser(),
                callback);
    }

    // Matches buildSetLoyaltySystemsFollowingRequest except for the tag and the URL, which is the
    // endpoint's path for HttpMethod.GET. Both send a POST.
    private static RestCall buildFollowLoyaltySystemsRequest(JsonBody jsonBody, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .post(jsonBody.toRequestBody())
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(new LoyaltySystemsEndpoint().getPath(HttpMethod.GET))
                .tag("postFollowLoyaltySystems").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.defaultParser(),
                callback);
    }

    // Posts the QR cash body from postQrCashTransaction to loyalty/transactions/cash. It shares
    // the transaction parser with the EFSTA and QR URL requests.
    private RestCall buildQrCashTransactionRequest(JSONObject object, RestCallback callback, String authorization) {
        Request request = new Request.Builder().post(RequestBody.create(object.toString(), JSON_MEDIA_TYPE))
                .header("Authorization", authorization)
                .url(apiUrl("loyalty/", "transactions/", "cash/"))
                .header("Accept-Version", "1.0.0").tag("postQRCashTransaction").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.transactionParser(),
                callback);
    }

    // Submits a report using its own JSON. On JSONException the trace is printed and an empty
    // object is posted, because requestBody keeps its initial value.
    private RestCall buildReportSubmitRequest(Report report, RestCallback callback, String authorization) {
        JSONObject requestBody = new JSONObject();

        try {
            requestBody = report.toJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().
                post(RequestBody.create(requestBody.toString(), JSON_MEDIA_TYPE))
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("reports/"))
                .tag("postReportSubmit").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.reportParser(),
                callback);
    }

    // Uploads an image whose multipart or raw encoding is decided by
    // ImageUploadBody.toRequestBody. The reply goes through the upload parser.
    private RestCall buildUploadRequest(ImageUploadBody body, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .post(body.toRequestBody())
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("upload/"))
                .tag("postUpload").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.uploadParser(),
                callback);
    }

    // Logs the user out on the server. The call is given no parser, so only the callback sees the
    // outcome.
    private RestCall buildUserLogoutRequest(RestCallback callback, String authorization) {
        JSONObject requestBody = new JSONObject();

        try {
            // "all" is false, so the logout request names only this session, not every session of
            // the user.
            requestBody.put("all", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().post(RequestBody.create(requestBody.toString(), JSON_MEDIA_TYPE))
                .url(apiUrl("auth/", "logout/"))
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .tag("postUserLogout").build();
        return RestCallFactory.getInstance().call(request,
                true,
                null,
                callback);
    }

    // Despite the name, this sends a PUT of the JSON body to the path that NfcCodeStatusEndpoint
    // returns for HttpMethod.PUT. No DELETE verb is involved.
    private static RestCall buildDeleteNfcCodeRequest(JsonBody jsonBody, NfcCodeStatusEndpoint nfcCodeStatusEndpoint, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .put(jsonBody.toRequestBody())
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(nfcCodeStatusEndpoint.getPath(HttpMethod.PUT))
                .tag("postDeleteNfcCode").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.defaultParser(),
                callback);
    }

    // Redeems a bonus card with a PUT of the body. The URL is the one RedeemEndpoint returns for
    // HttpMethod.POST, and the redeem parser reads the answer.
    private static RestCall buildRedeemBonusCardRequest(JsonBody body, RedeemEndpoint redeemEndpoint, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .put(body.toRequestBody())
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(redeemEndpoint.getPath(HttpMethod.POST))
                .tag("putRedeemSeldeNex").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.redeemBonusCardParser(),
                callback);
    }

    // Redeems a coupon with a PUT to the provider's PUT path, sending Accept-Version 2.0.0.
    private static RestCall buildRedeemCouponRequest(JsonBody body, PathProvider redeemPromotionsPath, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .put(body.toRequestBody())
                .header("Authorization", authorization)
                .header("Accept-Version", "2.0.0")
                .url(redeemPromotionsPath.getPath(HttpMethod.PUT))
                .tag("putRedeemCoupon").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.redeemCouponParser(),
                callback);
    }

    // Registers for a promotion with a zero-length PUT body and no media type, because OkHttp's
    // put needs a body. With promotion id 7 the URL ends in loyalty/promotions/7/register. A null
    // id is skipped by buildUrl, which leaves loyalty/promotions/register.
    private RestCall buildRegisterPromotionRequest(PromotionEndpoint promotionEndpoint, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .put(RequestBody.create(new byte[0], null))
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("loyalty/",
                        "promotions/",
                        promotionEndpoint.getPromotionId(),
                        "register/"))
                .tag("putRegisterPromotion").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.defaultParser(),
                callback);
    }

    // Sends visit statistics with a PUT of visitStats.toJson() to the path the stats object
    // returns for HttpMethod.PUT. Unlike the other builders, it passes false as the second
    // argument of RestCallFactory.call and gives no parser.
    private static RestCall buildStatisticsRequest(VisitStats visitStats, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .put(RequestBody.create(visitStats.toJson(), JSON_MEDIA_TYPE))
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(visitStats.getPath(HttpMethod.PUT))
                .tag("putStatistics").build();
        return RestCallFactory.getInstance().call(request,
                false,
                null,
                callback);
    }

    // Mirror of buildRegisterPromotionRequest that ends the URL in "unregister" instead of
    // "register". The same empty PUT body is used.
    private RestCall buildUnregisterPromotionRequest(PromotionEndpoint promotionEndpoint, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .put(RequestBody.create(new byte[0], null))
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("loyalty/", "promotions/",
                        promotionEndpoint.getPromotionId(),
                        "unregister/"))
                .tag("putUnregisterPromotion").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.defaultParser(),
                callback);
    }

    // Deletes a bonus card with an HTTP DELETE to the endpoint's DELETE path. The default parser
    // handles the reply.
    private static RestCall buildDeleteBonusCardRequest(BonusCardEndpoint bonusCardEndpoint, RestCallback callback, String authorization) {
        Request request = new Request.Builder().delete()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(bonusCardEndpoint.getPath(HttpMethod.DELETE))
                .tag("deleteSeldeNex").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.defaultParser(),
                callback);
    }

    // Deletes a coupon through the path's DELETE URL, in the same way as
    // buildDeleteBonusCardRequest.
    private static RestCall buildDeleteCouponRequest(LoyaltyCouponsPath path, RestCallback callback, String authorization) {
        Request request = new Request.Builder().delete()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(path.getPath(HttpMethod.DELETE))
                .tag("deleteCoupon").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.defaultParser(),
                callback);
    }

    // Unfollows a calendar with a DELETE whose last URL segment is the area's object id, for
    // example users/favourites/garbagecalendars/42. The same GarbageArea cast as in follow
    // applies, here twice.
    private RestCall buildUnfollowCalendarRequest(GarbageCalendarUpdate garbageCalendarUpdate, RestCallback callback, String authorization) {
        Request request = new Request.Builder().delete()
                .url(apiUrl("users/", "favourites/", "garbagecalendars/", ((GarbageArea) garbageCalendarUpdate.getArea()).getObjectId()))
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .tag("deleteUnfollowCalendar: " + ((GarbageArea) garbageCalendarUpdate.getArea()).getObjectId()).build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.defaultParser(),
                callback);
    }

    // The tag embeds the loyalty system id through String.format. For id "42" it reads
    // "deleteUnfollowLoyaltySystem: 42", which lets a specific pending call be told apart by its
    // tag.
    private static RestCall buildUnfollowLoyaltySystemRequest(LoyaltySystemsEndpoint loyaltySystemsEndpoint, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .delete()
                .header("Authorization", authorization).header("Accept-Version", "1.0.0")
                .url(loyaltySystemsEndpoint.getPath(HttpMethod.DELETE))
                .tag(String.format("deleteUnfollowLoyaltySystem: %s", loyaltySystemsEndpoint.getSystemId()))
                .build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.defaultParser(),
                callback);
    }

    // Reads the user's active coupons with Accept-Version 2.0.0 from users/loyalty/coupons/active.
    // It takes no query, so it is not paginated.
    private RestCall buildActiveCouponsRequest(RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "2.0.0")
                .url(apiUrl("users/", "loyalty/", "coupons/", "active/"))
                .tag("getActiveCoupons").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.activeCouponsParser(),
                callback);
    }

    // Reads the current user's active bonus cards from commerce/bonuscards/users/current/me, using
    // a dedicated parser instead of the paginated one.
    private RestCall buildActiveUserBonusCardsRequest(RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("commerce/", "bonuscards/", "users/", "current/", "me/"))
                .tag("getActiveUserBonusCards").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.activeUserBonusCardsParser(),
                callback);
    }

    // Reads the bonus card settings, which have no query and their own parser.
    private RestCall buildBonusCardSettingsRequest(RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("commerce/", "bonuscards/", "settings/"))
                .tag("getSeldeNexSettings").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.bonusCardSettingsParser(),
                callback);
    }

    // Lists all bonus cards matching the query from commerce/bonuscards. The parser key
    // "bonuscards/" differs from the user-specific "bonuscards/users/".
    private RestCall buildBonusCardsRequest(SearchQuery query, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("commerce/", "bonuscards/") + query.toQueryString())
                .tag("getBonusCards").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("bonuscards/"),
                callback);
    }

    // Full-URL counterpart of buildBonusCardsRequest, sharing its tag and parser key.
    private static RestCall buildBonusCardsRequestForUrl(String url,
                                                      RestCallback callback,
                                                      String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(url)
                .tag("getBonusCards").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("bonuscards/"),
                callback);
    }

    // Reads settings from loyalty/systems/settings. The tag and the parser use their own naming,
    // unlike the URL.
    private RestCall buildBonusWorldSettingsRequest(RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("loyalty/", "systems/", "settings/"))
                .tag("getWelbeTorSettings").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.bonusWorldSettingsParser(),
                callback);
    }

    // Lists entity categories for the query. The parser key matches the "entitycategories/" path
    // segment.
    private RestCall buildCategoriesRequest(SearchQuery query, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("entitycategories/") + query.toQueryString())
                .tag("getCategories").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("entitycategories/"),
                callback);
    }

    // Same URL, parser and headers as buildEntitiesRequest. Only the "getCities" tag differs, so
    // the two kinds of call stay apart when looked up by tag.
    private RestCall buildCitiesRequest(SearchQuery query, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("entities/") + query.toQueryString())
                .tag("getCities").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("entities/"),
                callback);
    }

    // Full-URL counterpart of buildCitiesRequest.
    private static RestCall buildCitiesRequestForUrl(String url, RestCallback callback,
                                                     String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(url)
                .tag("getCities").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("entities/"),
                callback);
    }

    // Fetches comments from a caller-supplied URL with the user's bearer value. The query-based
    // getComments sends the client token instead.
    private static RestCall buildCommentsRequestForUrl(String url,
                                                       RestCallback callback,
                                                       String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(url)
                .tag("getComments").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("comments/"),
                callback);
    }

    // Lists coupons from loyalty/coupons. The parser key is the last segment, "coupons/".
    private RestCall buildCouponsRequest(SearchQuery query, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("loyalty/", "coupons/") + query.toQueryString())
                .tag("getCoupons").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("coupons/"),
                callback);
    }

    // Full-URL counterpart of buildCouponsRequest.
    private static RestCall buildCouponsRequestForUrl(String url, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(url)
                .tag("getCoupons").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("coupons/"),
                callback);
    }

    // Requests a digest token. The field parser is set up for the "token" member of the reply.
    private RestCall buildDigestTokenRequest(RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("auth/", "digest/", "token/"))
                .tag("getDigestToken").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.fieldParser("token"),
                callback);
    }

    // Lists entities for the query from the "entities" path.
    private RestCall buildEntitiesRequest(SearchQuery query, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("entities/") + query.toQueryString())
                .tag("getEntities").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("entities/"),
                callback);
    }

    // Full-URL counterpart of buildEntitiesRequest.
    private static RestCall buildEntitiesRequestForUrl(String url,
                                                       RestCallback callback,
                                                       String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(url)
                .tag("getEntities").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("entities/"),
                callback);
    }

    // Lists loyalty systems. The parser key is "systems/", the last segment of loyalty/systems.
    private RestCall buildLoyaltySystemsRequest(SearchQuery query, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("loyalty/", "systems/") + query.toQueryString())
                .tag("getLoyaltySystems").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("systems/"),
                callback);
    }

    // Loads the signed-in user's profile with Accept-Version 2.0.0 and the dedicated me parser.
    private RestCall buildMeRequest(RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "2.0.0")
                .url(apiUrl("users/", "me/"))
                .tag("getMe").build();
        return RestCallFactory.getInstance().call(request,
                true, ResponseParsers.meParser(),
                callback);
    }

    // Looks up NFC codes for a query at the same path that buildCreateNfcCodeRequest posts to.
    // Results are paginated under "codes/nfc/".
    private RestCall buildNfcCodeRequest(SearchQuery query, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("commerce/", "bonuscards/", "codes/", "nfc/") + query.toQueryString())
                .tag("getNfcCode").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("codes/nfc/"),
                callback);
    }

    // Lists the user's loyalty transactions for the query.
    private RestCall buildOwnTransactionsRequest(SearchQuery query, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("loyalty/", "transactions/") + query.toQueryString())
                .tag("getOwnTransactions").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("transactions/"),
                callback);
    }

    // Full-URL counterpart of buildOwnTransactionsRequest.
    private static RestCall buildOwnTransactionsRequestForUrl(String url,
                                                           RestCallback callback,
                                                           String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "1.0.0")
                .url(url)
                .tag("getOwnTransactions").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("transactions/"),
                callback);
    }

    // Lists promotions with Accept-Version 2.0.0.
    private RestCall buildPromotionsRequest(SearchQuery query, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "2.0.0")
                .url(apiUrl("loyalty/", "promotions/") + query.toQueryString())
                .tag("getPromotions").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("promotions/"),
                callback);
    }

    // Sends a GET to the URL read from a QR code. The Authorization header is added only when a
    // value is given, because postQrUrlTransaction passes null for foreign hosts and OkHttp's
    // header builder does not accept a null value.
    private static RestCall buildQrUrlTransactionRequest(String url, RestCallback callback, String authorization) {
        Request.Builder builder = new Request.Builder().get();
        if (authorization != null) {
            builder.header("Authorization", authorization);
        }
        Request request = builder
                .header("Accept-Version", "1.0.0")
                .url(url)
                .tag("postQRUrlTransaction").build();

        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.transactionParser(),
                callback);
    }

    // Lists the user's redeemed coupons with Accept-Version 3.0.0. The paginated parser is keyed
    // "redeem/" even though that segment does not appear in the URL.
    private RestCall buildRedeemedCouponsRequest(SearchQuery query, RestCallback callback, String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "3.0.0")
                .url(apiUrl("users/", "loyalty/", "coupons/") + query.toQueryString())
                .tag("getRedeemedCoupons").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("redeem/"),
                callback);
    }

    // Full-URL counterpart of buildRedeemedCouponsRequest, also sent with Accept-Version 3.0.0.
    private static RestCall buildRedeemedCouponsRequestForUrl(String url,
                                                           RestCallback callback,
                                                           String authorization) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", authorization)
                .header("Accept-Version", "3.0.0")
                .url(url)
                .tag("getRedeemedCoupons").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("redeem/"),
                callback);
    }

    // Wrappers like this one defer building to authorized. If no access token exists, the builder
    // never runs and this class does not invoke the callback.
    public RestCall getDigestToken(final RestCallback callback) {
        return authorized(authorization -> buildDigestTokenRequest(callback, authorization));
    }

    // Runs buildEntitiesRequest with the bearer value once authorized has one.
    public RestCall getEntities(SearchQuery query, RestCallback callback) {
        return authorized(authorization -> buildEntitiesRequest(query, callback, authorization));
    }

    // Entities from a full URL, sent with the user's authorization.
    public RestCall getEntitiesForUrl(String url, RestCallback callback) {
        return authorized(authorization -> buildEntitiesRequestForUrl(url, callback, authorization));
    }

    // Sends the client token from getToken instead of going through authorized, so it needs no
    // access token and never triggers the logout in authorized. The areas parser handles the
    // reply.
    public RestCall getGarbageAreasForStreet(SearchQuery query, RestCallback callback) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", getToken())
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("garbageareas/") + query.toQueryString())
                .tag("getGarbageAreasForStreet").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.garbageAreasParser(),
                callback);

    }

    // Filters garbage calendars with the client token. The URL ends in garbagecalendars/filter,
    // while the parser key is "garbagecalendars/".
    public RestCall getGarbageCalendarsPaginated(SearchQuery query, final RestCallback callback) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", getToken())
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("garbagecalendars/", "filter/") + query.toQueryString())
                .tag("getGarbageCalendarsPaginated").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("garbagecalendars/"),
                callback);
    }

    // The STAGING environment picks the staging host, and every other environment, production
    // included, gets the production host. Unlike the API and admin hosts, the environment string
    // is not embedded in this host.
    public String getGarbageBaseUrl() {
        // Both switch branches overwrite this initial value.
        String host = "";

        switch (environment) {
            case STAGING:
                host = "https://staging.v1.townhub.example/";
                break;
            default:
                host = "https://v1.townhub.example/";
                break;
        }

        return host;
    }

    // Lists garbage plans with the client token.
    public RestCall getGarbagePlans(SearchQuery query, RestCallback callback) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", getToken())
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("garbageplans/") + query.toQueryString())
                .tag("getGarbagePlans").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("garbageplans/"),
                callback);
    }

    // Lists streets for garbage lookups with the client token.
    public RestCall getGarbageStreets(SearchQuery query, RestCallback callback) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", getToken())
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("streets/") + query.toQueryString())
                .tag("getGarbageStreets").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("streets/"),
                callback);
    }

    // Lists garbage types with the client token.
    public RestCall getGarbageTypes(SearchQuery query, RestCallback callback) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", getToken())
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("garbagetypes/") + query.toQueryString())
                .tag("getGarbageTypes").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("garbagetypes/"),
                callback);
    }

    // Loyalty systems for a query, sent only when an access token exists.
    public RestCall getLoyaltySystems(SearchQuery query, RestCallback callback) {
        return authorized(authorization -> buildLoyaltySystemsRequest(query, callback, authorization));
    }

    // Profile request, deferred to authorized.
    public RestCall getMe(RestCallback callback) {
        return authorized(authorization -> buildMeRequest(callback, authorization));
    }

    // NFC code lookup, deferred to authorized.
    public RestCall getNfcCode(SearchQuery query, RestCallback callback) {
        return authorized(authorization -> buildNfcCodeRequest(query, callback, authorization));
    }

    // Own transactions for a query, deferred to authorized.
    public RestCall getOwnTransactions(SearchQuery query, RestCallback callback) {
        return authorized(authorization -> buildOwnTransactionsRequest(query,
                callback,
                authorization));
    }

    // Own transactions from a full URL, deferred to authorized.
    public RestCall getOwnTransactionsForUrl(String url, RestCallback callback) {
        return authorized(authorization -> buildOwnTransactionsRequestForUrl(url,
                callback,
                authorization));
    }

    // Promotions for a query, deferred to authorized.
    public RestCall getPromotions(SearchQuery query, RestCallback callback) {
        return authorized(authorization -> buildPromotionsRequest(query, callback, authorization));
    }

    // A URL that isOwnHostUrl rejects is still requested, but without any Authorization header and
    // outside authorized, so a signed-out user is not logged out by it. Only URLs on the client's
    // own hosts get the bearer value.
    public RestCall postQrUrlTransaction(String url, RestCallback callback) {
        if (!isOwnHostUrl(url)) {
            return buildQrUrlTransactionRequest(url, callback, null);
        }
        return authorized(authorization -> buildQrUrlTransactionRequest(url, callback, authorization));
    }

    // Returns true only for https URLs whose host and port match one of the base URLs that
    // buildUrl gives for the current environment.
    private boolean isOwnHostUrl(String url) {
        try {
            URI target = new URI(url);
            if (!"https".equalsIgnoreCase(target.getScheme()) || target.getHost() == null) {
                return false;
            }
            // Each ApiHost base is parsed and compared. A match on any one of the three is enough.
            for (ApiHost api : ApiHost.values()) {
                URI base = new URI(buildUrl(api));
                if (target.getHost().equalsIgnoreCase(base.getHost()) && target.getPort() == base.getPort()) {
                    return true;
                }
            }
        } catch (URISyntaxException | NullPointerException e) {
            // A malformed URL, or a null one that makes the URI constructor throw
            // NullPointerException, counts as a foreign host.
            return false;
        }
        return false;
    }

    // Redeemed coupons for a query, deferred to authorized.
    public RestCall getRedeemedCoupons(SearchQuery query, RestCallback callback) {
        return authorized(authorization -> buildRedeemedCouponsRequest(query, callback, authorization));
    }

    // Redeemed coupons from a full URL, deferred to authorized.
    public RestCall getRedeemedCouponsForUrl(String url, RestCallback callback) {
        return authorized(authorization -> buildRedeemedCouponsRequestForUrl(url,
                callback,
                authorization));
    }

    // Report categories, deferred to authorized.
    public RestCall getReportCategories(SearchQuery query,
                                        RestCallback callback) {
        return authorized(authorization -> buildReportCategoriesRequest(query,
                callback,
                authorization));
    }

    // Reports for a query, deferred to authorized.
    public RestCall getReports(SearchQuery query, RestCallback callback) {
        return authorized(authorization -> buildReportsRequest(query, callback, authorization));
    }

    // Reports from a full URL, deferred to authorized.
    public RestCall getReportsForUrl(String url, RestCallback callback) {
        return authorized(authorization -> buildReportsRequestForUrl(url, callback, authorization));
    }

    // The user's bonus cards for a query, deferred to authorized.
    public RestCall getUserBonusCards(SearchQuery query, RestCallback callback) {
        return authorized(authorization -> buildUserBonusCardsRequest(query, callback, authorization));
    }

    // The user's bonus cards from a full URL, deferred to authorized.
    public RestCall getUserBonusCardsForUrl(String url,
                                            RestCallback callback) {
        return authorized(authorization -> buildUserBonusCardsRequestForUrl(url,
                callback,
                authorization));
    }

    // Report permission check, deferred to authorized.
    public RestCall getUserPermissionReport(RestCallback callback) {
        return authorized(authorization -> buildUserPermissionReportRequest(callback, authorization));
    }

    // The stamp's hash and the user's authorization go only to the client's own https hosts, as
    // isOwnHostUrl decides; a stamp code that names another host is refused without a request.
    public RestCall addBonusCardStampForUrl(String url, JsonBody body, RestCallback callback) {
        if (!isOwnHostUrl(url)) {
            // The callback gets onError with its first two arguments null and an AppError with the
            // code "nfc_code_invalid" and a message from the app's string resources. The method
            // then returns null, so callers must accept a null RestCall here.
            callback.onError(null, null, new AppError("nfc_code_invalid",
                    CitiesApplication.Companion.getInstance().getString(R.string.scan_code_not_verified)));
            return null;
        }
        return authorized(authorization -> buildAddBonusCardStampRequestForUrl(body,
                url,
                callback,
                authorization));
    }

    // No host check is needed here because the URL comes from the PathProvider, not from scanned
    // text.
    public RestCall addBonusCardStamp(PathProvider path, JsonObjectBody body, RestCallback callback) {
        return authorized(authorization -> buildAddBonusCardStampRequest(body,
                path,
                callback,
                authorization));
    }

    public String buildUrl(ApiHost api, String... fragments) {
        StringBuilder builder = new StringBuilder();

        // There is no default branch, and each of the three ApiHost constants has a case, so the
        // base is always appended before the fragments.
        switch (api) {
            case API: {
                builder.append(getApiBaseUrl());
                break;
            }

            case ADMIN: {
                builder.append(getAdminBaseUrl());
                break;
            }

            case GARBAGE: {
                builder.append(getGarbageBaseUrl());
                break;
            }
        }

        for (int i = 0; i < fragments.length; i++) {
            String fragment = fragments[i];

            // Null fragments are skipped, which lets callers pass optional ids such as a promotion
            // id that may be missing.
            if (fragment == null) {
                continue;
            }

            // Each fragment ends up followed by exactly one slash, whether or not the caller wrote
            // it.
            if (fragment.endsWith("/")) {
                builder.append(fragment);
            } else {
                builder.append(fragment);
                builder.append("/");
            }

            // drop the trailing slash after the last fragment
            if (i + 1 == fragments.length) {
                // If the last fragment is null, the loop continues before reaching this check, so
                // the URL keeps its trailing slash. With no fragments at all, the base URL is
                // returned with its slash too.
                builder.setLength(builder.length() - 1);
            }
        }

        return builder.toString();
    }

    // Posts a comment once an access token exists.
    public RestCall postComment(Comment.Target target, RestCallback callback) {
        return authorized(authorization -> buildCommentRequest(target, callback, authorization));
    }

    /**
     * URL builders
     */

    public String apiUrl(String... fragments) {
        // Shorthand used by every builder that composes a path on the API host.
        return buildUrl(ApiHost.API, fragments);
    }

    // Creates an NFC code once an access token exists.
    public RestCall postCreateNfcCode(JsonBody jsonBody, RestCallback callback) {
        return authorized(authorization -> buildCreateNfcCodeRequest(jsonBody, callback, authorization));
    }

    /**
     * Invokes call if and only if authorization is present. Otherwise forces user logout.
     *
     * @param call block to run with the authorization header value.
     * @return the {@link RestCall} created by the block.
     */

    public RestCall authorized(AuthorizedCall call) {
        // Reading the authorization may load it from the session, so a value saved there after a
        // clearAuthorization is picked up at this point.
        String authorization = getAuthorization();


        if (authorization == null) {
            CitiesApplication.Companion.getInstance().logoutQuietly();
            Request request = new Request.Builder().url("https://localhost/InvalidTokens").build();
            return RestCallFactory.getInstance().call(request, false, null, null);
        } else {
            // The block runs right away with the complete header value, for example "Bearer abc",
            // and its RestCall is returned unchanged.
            return call.call(authorization);
        }
    }

    // The body is built before the authorization check. Its single key efsta_code holds the
    // scanned code behind the prefix, so code X1 becomes "EFSTA.NET#X1".
    public RestCall postEfstaTransaction(String efstaCode, RestCallback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("efsta_code", "EFSTA.NET#" + efstaCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return authorized(authorization -> buildEfstaTransactionRequest(object, callback, authorization));
    }

    /**
     * Clears cached authorization data.
     */
    public void clearAuthorization() {
        // Only the bearer value is cleared. The client token and refresh token stay, and the next
        // getAuthorization reloads the bearer value from the session if the session still holds
        // tokens.
        this.authorization = null;
    }

    // The RestCall from authorized is discarded, so callers cannot keep or cancel this request.
    public void postFollowCalendar(GarbageCalendarUpdate garbageCalendarUpdate, RestCallback callback) {
        authorized(authorization -> buildFollowCalendarRequest(garbageCalendarUpdate, callback,
                authorization));
    }

    // Deletes a bonus card once an access token exists.
    public RestCall deleteBonusCard(BonusCardEndpoint bonusCardEndpoint, RestCallback callback) {
        return authorized(authorization -> buildDeleteBonusCardRequest(bonusCardEndpoint,
                callback,
                authorization));
    }

    // Posts loyalty system following settings once an access token exists.
    public RestCall setLoyaltySystemsFollowing(JsonBody jsonBody, RestCallback callback) {
        return authorized(authorization -> buildSetLoyaltySystemsFollowingRequest(jsonBody,
                callback,
                authorization));
    }

    // Deletes a coupon once an access token exists.
    public RestCall deleteCoupon(LoyaltyCouponsPath loyaltyCouponsPath, RestCallback callback) {
        return authorized(authorization -> buildDeleteCouponRequest(loyaltyCouponsPath,
                callback,
                authorization));

    }

    // Posts to the loyalty systems GET path once an access token exists.
    public RestCall followLoyaltySystems(JsonBody jsonBody, RestCallback callback) {
        return authorized(authorization -> buildFollowLoyaltySystemsRequest(jsonBody,
                callback,
                authorization));
    }

    // Unfollows a garbage calendar once an access token exists.
    public RestCall unfollowCalendar(GarbageCalendarUpdate garbageCalendarUpdate, RestCallback callback) {
        return authorized(authorization -> buildUnfollowCalendarRequest(garbageCalendarUpdate,
                callback,
                authorization));
    }

    // Wraps the scanned code as {"qr_code": code}. On JSONException the trace is printed and an
    // empty object is sent.
    public RestCall postQrCashTransaction(String qrCode, RestCallback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("qr_code", qrCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return authorized(authorization -> buildQrCashTransactionRequest(object, callback, authorization));
    }

    // Unfollows one loyalty system once an access token exists.
    public RestCall unfollowLoyaltySystem(LoyaltySystemsEndpoint loyaltySystemsEndpoint, RestCallback callback) {
        return authorized(authorization -> buildUnfollowLoyaltySystemRequest(loyaltySystemsEndpoint,
                callback,
                authorization));
    }

    // Submits a report once an access token exists.
    public RestCall postReportSubmit(Report report, RestCallback callback) {
        return authorized(authorization -> buildReportSubmitRequest(report, callback, authorization));
    }

    // Active coupons, deferred to authorized.
    public RestCall getActiveCoupons(RestCallback callback) {
        return authorized(authorization -> buildActiveCouponsRequest(callback, authorization));
    }

    // Image upload, deferred to authorized.
    public RestCall postUpload(ImageUploadBody body, RestCallback callback) {
        return authorized(authorization -> buildUploadRequest(body, callback, authorization));
    }

    // The current user's active bonus cards, deferred to authorized.
    public RestCall getActiveUserBonusCards(RestCallback callback) {
        return authorized(authorization -> buildActiveUserBonusCardsRequest(callback,
                authorization));
    }

    // Like postFollowCalendar, this drops the RestCall. Without an access token, the logout
    // request is not sent, and authorized logs the user out locally instead.
    public void postUserLogout(RestCallback callback) {
        authorized(authorization -> buildUserLogoutRequest(callback, authorization));
    }

    public String getAdminBaseUrl() {
        return String.format("https://admin%s.townhub.example/", environment.getString());
    }

    // Sends the NFC status update once an access token exists.
    public RestCall postDeleteNfcCode(NfcCodeStatusEndpoint nfcCodeStatusEndpoint, JsonBody jsonBody, RestCallback callback) {
        return authorized(authorization -> buildDeleteNfcCodeRequest(jsonBody,
                nfcCodeStatusEndpoint,
                callback,
                authorization));
    }

    public String getApiBaseUrl() {
        return String.format("https://api%s.townhub.example/", environment.getString());
    }

    // Redeems a bonus card once an access token exists.
    public RestCall putRedeemBonusCard(RedeemEndpoint redeemEndpoint, JsonBody body, RestCallback callback) {
        return authorized(authorization -> buildRedeemBonusCardRequest(body,
                redeemEndpoint,
                callback,
                authorization));
    }

    // Redeems a coupon once an access token exists.
    public RestCall putRedeemCoupon(PathProvider redeemPromotionsPath, JsonBody body, RestCallback callback) {
        return authorized(authorization -> buildRedeemCouponRequest(body,
                redeemPromotionsPath,
                callback,
                authorization));
    }

    // Registers for a promotion once an access token exists.
    public RestCall putRegisterPromotion(PromotionEndpoint promotionEndpoint, RestCallback callback) {
        return authorized(authorization -> buildRegisterPromotionRequest(promotionEndpoint,
                callback,
                authorization));
    }

    // Statistics are also sent only with an access token, so without one, authorized logs the user
    // out.
    public RestCall putStatistics(VisitStats visitStats, RestCallback callback) {
        return authorized(authorization -> buildStatisticsRequest(visitStats,
                callback,
                authorization));
    }

    // Unregisters from a promotion once an access token exists.
    public RestCall putUnregisterPromotion(PromotionEndpoint promotionEndpoint, RestCallback callback) {
        return authorized(authorization -> buildUnregisterPromotionRequest(promotionEndpoint,
                callback,
                authorization));
    }

    // Bonus cards for a query, deferred to authorized.
    public RestCall getBonusCards(SearchQuery query, RestCallback callback) {
        return authorized(authorization -> buildBonusCardsRequest(query, callback, authorization));
    }

    // Bonus cards from a full URL, deferred to authorized.
    public RestCall getBonusCardsForUrl(String url, RestCallback callback) {
        return authorized(authorization -> buildBonusCardsRequestForUrl(url,
                callback,
                authorization));
    }

    public void setEnvironment(AppEnvironment environment) {
        // Takes effect on the next URL built and on the hosts that isOwnHostUrl accepts. Requests
        // already built keep their URLs.
        this.environment = environment;
    }

    // Bonus card settings, deferred to authorized.
    public RestCall getBonusCardSettings(RestCallback callback) {
        return authorized(authorization -> buildBonusCardSettingsRequest(callback, authorization));
    }

    // Loyalty system settings, deferred to authorized.
    public RestCall getBonusWorldSettings(RestCallback callback) {
        return authorized(authorization -> buildBonusWorldSettingsRequest(callback, authorization));
    }

    public void setAuthorization(String authorization) {
        // Expects the raw access token and adds the scheme itself: "abc" is stored as "Bearer
        // abc". A value that is already prefixed would be prefixed twice.
        this.authorization = "Bearer " + authorization;
    }

    // Downloads a calendar PDF with the client token from the path's GET URL. pdfParser is used
    // instead of a JSON parser.
    public RestCall getCalendarPdf(GarbageCalendarPdfPath path, RestCallback callback) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", getToken())
                .header("Accept-Version", "1.0.0")
                .url(path.getPath(HttpMethod.GET))
                .tag("getCalendarPdf").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.pdfParser(),
                callback);
    }

    // Entity categories, deferred to authorized.
    public RestCall getCategories(SearchQuery query, RestCallback callback) {
        return authorized(authorization -> buildCategoriesRequest(query, callback, authorization));
    }

    // Cities, deferred to authorized.
    public RestCall getCities(SearchQuery query, RestCallback callback) {
        return authorized(authorization -> buildCitiesRequest(query, callback, authorization));
    }

    // Cities from a full URL, deferred to authorized.
    public RestCall getCitiesForUrl(String url, RestCallback callback) {
        return authorized(authorization -> buildCitiesRequestForUrl(url, callback, authorization));
    }

    // Unlike getCommentsForUrl, this query variant sends the client token and bypasses authorized,
    // although both share the "getComments" tag and parser.
    public RestCall getComments(SearchQuery query, RestCallback callback) {
        Request request = new Request.Builder()
                .get()
                .header("Authorization", getToken())
                .header("Accept-Version", "1.0.0")
                .url(apiUrl("comments/") + query.toQueryString())
                .tag("getComments").build();
        return RestCallFactory.getInstance().call(request,
                true,
                ResponseParsers.paginatedParser("comments/"),
                callback);
    }

    // Comments from a full URL, sent with the user's bearer value.
    public RestCall getCommentsForUrl(String url,
                                      RestCallback callback) {
        return authorized(authorization -> buildCommentsRequestForUrl(url,
                callback,
                authorization));
    }

    // Coupons for a query, deferred to authorized.
    public RestCall getCoupons(SearchQuery query, RestCallback callback) {
        return authorized(authorization -> buildCouponsRequest(query, callback, authorization));
    }

    // Coupons from a full URL, deferred to authorized.
    public RestCall getCouponsForUrl(String url, RestCallback callback) {
        return authorized(authorization -> buildCouponsRequestForUrl(url, callback, authorization));
    }

    public String getToken() {
        // The session is read only while no token is cached. If the session has no Tokens, null is
        // returned and the next call tries again.
        if (token == null) {
            Tokens tokens = session.getTokens();
            if (tokens != null) {
                setToken(tokens.getClientToken());
            }
        }
        return token;
    }

    public String getAuthorization() {
        // Loads the access and refresh tokens together, and only while no bearer value is cached.
        // An empty session leaves the field null, which authorized treats as signed out.
        if (authorization == null) {

            Tokens tokens = session.getTokens();
            if (tokens != null) {
                // Goes through setAuthorization so that the cached value carries the "Bearer "
                // prefix.
                setAuthorization(tokens.getAccessToken());
                setRefreshToken(tokens.getRefreshToken());
            }
        }
        return authorization;
    }

    public void setToken(String token) {
        // Replaces the cached client token. Setting null makes getToken read the session again.
        this.token = token;
    }

    public void setRefreshToken(String refreshToken) {
        // Stores the refresh token. getAuthorization also calls this with each session read.
        this.refreshToken = refreshToken;
    }

    /**
     * Authorization block. Invokes if and only if authorization is present.
     */
    public interface AuthorizedCall {
        /**
         * Receives the complete header value, with its "Bearer " prefix, and returns the RestCall
         * that authorized hands back.
         */
        RestCall call(String authorization);
    }

    // buildUrl selects the base URL by constant, and isOwnHostUrl iterates over all constants. The
    // string values reach callers only through getValue.
    public enum ApiHost implements EnumValue {

        ADMIN("admin"),
        API("api"),
        GARBAGE("garbage");

        private final String value;

        ApiHost(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

}
