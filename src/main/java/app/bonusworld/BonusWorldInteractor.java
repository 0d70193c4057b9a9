/*
 * Starts the bonus-world network calls through the inherited component and reports each outcome on
 * the SingleEventLiveData the caller passes in. Every method builds an anonymous RestCallback. Its
 * onSuccess casts the untyped result to the type that call yields and posts a Resource holding the
 * RestCall and that value. Its onError hands the error to the inherited dispatch, together with a
 * lambda that posts a Resource holding the error. Methods taking a SearchQuery copy the response
 * payload's extras onto that query, and the linked fetches read a URL from those extras, starting
 * a call only once one is there.
 */
package app.bonusworld;

import app.api2.CitiesApiClient;
import app.api2.CollectionType;
import app.bonuscard.CollectedPointsResponse;
import app.config.TimeZones;
import app.coupons2.LoyaltyCouponsPath;
import app.digest.ItemActionQueue;
import app.endpoints.BonusCardEndpoint;
import app.endpoints.CouponRedeemEndpoint;
import app.endpoints.NfcCodeStatusEndpoint;
import app.endpoints.PromotionEndpoint;
import app.endpoints.RedeemEndpoint;
import okhttp3.Response;
import app.loyalty.BonusCardCodeNfc;
import app.loyalty.BonusCardSettings;
import app.loyalty.CouponRedemption;
import app.loyalty.UserBonusCard;
import app.path.PathProvider;
import app.promotion.PromotionRefreshTask;
import app.request.EmptyBody;
import app.request.JsonIdListBody;
import app.request.JsonNumberBody;
import app.request.JsonObjectBody;
import app.request.JsonStringBody;
import app.ui.SingleEventLiveData;
import app.ui2.EmptyPayload;
import app.ui2.Resource;
import rest.AppError;
import rest.RestCall;
import rest.RestCallback;
import cities.base.BasePresenter;
import com.evtevan.cities.features.bonus_world.data.model.BonusWorldSettings;
import java.time.LocalDateTime;
import search.query.SearchQuery;
import timber.log.Timber;
import java.util.List;

public class BonusWorldInteractor extends BasePresenter {
    /**
     * Queue of collection changes; the two delete methods add a removal to it when their call's
     * Boolean result is true.
     */
    private final ItemActionQueue collectionCache;

    /**
     * The client goes to BasePresenter; component and dispatch, used by every method here, are not
     * declared in this class and come from the superclass.
     */
    public BonusWorldInteractor(CitiesApiClient client, ItemActionQueue itemActionQueue) {
        super(client);
        this.collectionCache = itemActionQueue;
    }

    /**
     * Starts addBonusCardStampForUrl with the URL and body, and posts the UserBonusCard list it
     * yields.
     */
    public void fetchCards(SingleEventLiveData liveData, String url, JsonObjectBody params) {
        component.addBonusCardStampForUrl(url, params, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                // dispatch decides whether the lambda runs. When it does, the posted Resource
                // carries the call and the error instead of data.
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                // The raw List cast does not check the element types; a result that is not a List
                // throws ClassCastException here.
                postResult(restCall, response, (List) result);
            }

            // A plain method of the anonymous callback, called only from its onSuccess; every
            // callback in this class has one with this name.
            public void postResult(RestCall call, Response response, List<UserBonusCard> result) {
                liveData.postValue(new Resource(call, result));
            }
        });
    }

    /**
     * Same flow as fetchCards, but addBonusCardStamp takes the endpoint from a PathProvider
     * instead of a URL string.
     */
    public void fetchCardsFiltered(SingleEventLiveData liveData, PathProvider query, JsonObjectBody params) {
        component.addBonusCardStamp(query, params, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (List) result);
            }

            public void postResult(RestCall call, Response response, List<UserBonusCard> result) {
                liveData.postValue(new Resource(call, result));
            }
        });
    }

    /**
     * Sends the body through postCreateNfcCode and posts the BonusCardCodeNfc it yields.
     */
    public void fetchCardDetails(SingleEventLiveData liveData, JsonObjectBody params) {
        component.postCreateNfcCode(params, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (BonusCardCodeNfc) result);
            }

            public void postResult(RestCall call, Response response, BonusCardCodeNfc result) {
                liveData.postValue(new Resource(call, result));
            }
        });
    }

    /**
     * Starts deleteBonusCard on the endpoint. The posted Resource carries cardId rather than the
     * Boolean, so observers learn which card the answer is for.
     */
    public void setCardsCollected(SingleEventLiveData liveData, String cardId, BonusCardEndpoint endpoint, String userKey) {
        component.deleteBonusCard(endpoint, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (Boolean) result);
            }

            public void postResult(RestCall call, Response response, Boolean result) {
                // Only a true result queues the removal of endpoint.getId() under userKey from the
                // bonus-card collection; a false result still posts cardId.
                if (result) {
                    collectionCache.queueRemove(endpoint.getId(), userKey, CollectionType.COLLECTION_BONUS_CARDS);
                }
                liveData.postValue(new Resource(call, cardId));
            }
        });
    }

    /**
     * Coupon counterpart of setCardsCollected: deleteCoupon runs first, a true result queues
     * removal of endpoint.getLoyaltyId() under COLLECTION_COUPONS, and couponId is posted either
     * way.
     */
    public void setCouponsCollected(SingleEventLiveData liveData, String couponId, LoyaltyCouponsPath endpoint, String userKey) {
        component.deleteCoupon(endpoint, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (Boolean) result);
            }

            public void postResult(RestCall call, Response response, Boolean result) {
                if (result) {
                    collectionCache.queueRemove(endpoint.getLoyaltyId(), userKey, CollectionType.COLLECTION_COUPONS);
                }
                liveData.postValue(new Resource(call, couponId));
            }
        });
    }

    /**
     * Sends the id list through setLoyaltySystemsFollowing and posts its Boolean result as it is,
     * whether true or false.
     */
    public void confirmPurchase(SingleEventLiveData liveData, JsonIdListBody body) {
        component.setLoyaltySystemsFollowing(body, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (Boolean) result);
            }

            public void postResult(RestCall call, Response response, Boolean result) {
                liveData.postValue(new Resource(call, result));
            }
        });
    }

    /**
     * Returns the RestCall from getActiveCoupons, so the caller holds the running call, and posts
     * the CouponRedemption list with the server's time attached.
     */
    public RestCall fetchSchedule(SingleEventLiveData liveData) {
        return component.getActiveCoupons(new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (List) result);
            }

            public void postResult(RestCall call, Response response, List<CouponRedemption> result) {
                Resource resource = new Resource(call, result);
                // The response's Date header is parsed with the getRfc1123 formatter into a
                // LocalDateTime and stored on the Resource beside the data; OkHttp's header
                // returns null when that header is absent.
                resource.setServerDate(TimeZones.DateFormats.FixedFormats.getRfc1123().parse(response.header("Date"), LocalDateTime::from));
                liveData.postValue(resource);
            }
        });
    }

    /**
     * Same flow as fetchSchedule but for getActiveUserBonusCards: posts the UserBonusCard list
     * with the server time and returns the call.
     */
    public RestCall fetchEvents(SingleEventLiveData liveData) {
        return component.getActiveUserBonusCards(new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (List) result);
            }

            public void postResult(RestCall call, Response response, List<UserBonusCard> result) {
                Resource resource = new Resource(call, result);
                resource.setServerDate(TimeZones.DateFormats.FixedFormats.getRfc1123().parse(response.header("Date"), LocalDateTime::from));
                liveData.postValue(resource);
            }
        });
    }

    /**
     * Posts the BonusCardSettings from getBonusCardSettings and returns the running call.
     */
    public RestCall fetchCityInfo(SingleEventLiveData liveData) {
        return component.getBonusCardSettings(new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (BonusCardSettings) result);
            }

            public void postResult(RestCall call, Response response, BonusCardSettings result) {
                liveData.postValue(new Resource(call, result));
            }
        });
    }

    /**
     * Queries getBonusCards with the SearchQuery. On success the query object itself is changed,
     * so the caller's query carries the extras that the linked fetches later read.
     */
    public RestCall fetchOffer(SingleEventLiveData liveData, SearchQuery result) {
        return component.getBonusCards(result, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                // Here result is the callback's Object. Inside postResult, the name result again
                // means the enclosing method's SearchQuery, which the anonymous class captures.
                postResult(restCall, response, (EmptyPayload) result);
            }

            public void postResult(RestCall call, Response response, EmptyPayload payload) {
                // Copy the payload's extras onto the query
                result.setExtras(payload.getExtras());
                // The Resource holds the whole payload, so the extras end up both in it and on the
                // query.
                liveData.postValue(new Resource(call, payload));
            }
        });
    }

    /**
     * Posts the BonusWorldSettings from getBonusWorldSettings; no query or extras are involved.
     */
    public RestCall fetchBonusWorldSettings(SingleEventLiveData liveData) {
        return component.getBonusWorldSettings(new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (BonusWorldSettings) result);
            }

            public void postResult(RestCall call, Response response, BonusWorldSettings settings) {
                liveData.postValue(new Resource(call, settings));
            }
        });
    }

    /**
     * Runs getCoupons with the query; the extras are copied back onto the query as in fetchOffer.
     */
    public RestCall fetchOfferDetails(SingleEventLiveData liveData, SearchQuery result) {
        return component.getCoupons(result, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (EmptyPayload) result);
            }

            public void postResult(RestCall call, Response response, EmptyPayload payload) {
                result.setExtras(payload.getExtras());
                liveData.postValue(new Resource(call, payload));
            }
        });
    }

    /**
     * Runs getLoyaltySystems with the query, with the same extras handling as fetchOffer.
     */
    public RestCall fetchVoucher(SingleEventLiveData liveData, SearchQuery result) {
        return component.getLoyaltySystems(result, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (EmptyPayload) result);
            }

            public void postResult(RestCall call, Response response, EmptyPayload payload) {
                result.setExtras(payload.getExtras());
                liveData.postValue(new Resource(call, payload));
            }
        });
    }

    /**
     * Uses the URL in the query's extras for getBonusCardsForUrl. With no extras or no URL, it
     * returns null, starts nothing and posts nothing to liveData.
     */
    public RestCall fetchLinkedOffer(SingleEventLiveData liveData, SearchQuery result) {
        // For example, a query whose extras were never set ends here; once an earlier fetch has
        // copied in extras holding a URL, the call goes to that URL.
        if (result.getExtras() == null || result.getExtras().getUrl() == null) {
            return null;
        }
        return component.getBonusCardsForUrl(result.getExtras().getUrl(), new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (EmptyPayload) result);
            }

            public void postResult(RestCall call, Response response, EmptyPayload payload) {
                // The new response's extras go through setExtras, so the next linked fetch reads
                // whatever URL they hold.
                result.setExtras(payload.getExtras());
                liveData.postValue(new Resource(call, payload));
            }
        });
    }

    /**
     * Same guard and flow as fetchLinkedOffer, through getCouponsForUrl.
     */
    public RestCall fetchLinkedVoucher(SingleEventLiveData liveData, SearchQuery result) {
        if (result.getExtras() == null || result.getExtras().getUrl() == null) {
            return null;
        }
        return component.getCouponsForUrl(result.getExtras().getUrl(), new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (EmptyPayload) result);
            }

            public void postResult(RestCall call, Response response, EmptyPayload payload) {
                result.setExtras(payload.getExtras());
                liveData.postValue(new Resource(call, payload));
            }
        });
    }

    /**
     * Same guard and flow as fetchLinkedOffer, through getOwnTransactionsForUrl. It returns
     * nothing, so the caller gets no handle on the call, and a missing URL simply returns.
     */
    public void fetchLinkedItem(SingleEventLiveData liveData, SearchQuery result) {
        if (result.getExtras() == null || result.getExtras().getUrl() == null) {
            return;
        }
        component.getOwnTransactionsForUrl(result.getExtras().getUrl(), new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (EmptyPayload) result);
            }

            public void postResult(RestCall call, Response response, EmptyPayload payload) {
                result.setExtras(payload.getExtras());
                liveData.postValue(new Resource(call, payload));
            }
        });
    }

    // Returns the started call, or null when no URL is stored.
    public RestCall fetchLinkedDetails(SingleEventLiveData liveData, SearchQuery result) {
        if (result.getExtras() == null || result.getExtras().getUrl() == null) {
            return null;
        }
        // Kept in a local and then returned unchanged; it is the same RestCall the component hands
        // back.
        RestCall restCall = component.getRedeemedCouponsForUrl(result.getExtras().getUrl(), new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (EmptyPayload) result);
            }

            public void postResult(RestCall call, Response response, EmptyPayload payload) {
                result.setExtras(payload.getExtras());
                liveData.postValue(new Resource(call, payload));
            }
        });
        return restCall;
    }

    /**
     * Runs getUserBonusCardsForUrl on the extras URL behind the same guard. Nothing here writes to
     * collectionCache; only the query's extras are updated.
     */
    public RestCall fetchAndCacheOffer(SingleEventLiveData liveData, SearchQuery result) {
        if (result.getExtras() == null || result.getExtras().getUrl() == null) {
            return null;
        }
        return component.getUserBonusCardsForUrl(result.getExtras().getUrl(), new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (EmptyPayload) result);
            }

            public void postResult(RestCall call, Response response, EmptyPayload payload) {
                result.setExtras(payload.getExtras());
                liveData.postValue(new Resource(call, payload));
            }
        });
    }

    /**
     * Passes the query to getNfcCode and treats the result as an EmptyPayload whose extras go back
     * onto the query.
     */
    public RestCall fetchOfferWithProduct(SingleEventLiveData liveData, SearchQuery result) {
        return component.getNfcCode(result, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (EmptyPayload) result);
            }

            public void postResult(RestCall call, Response response, EmptyPayload payload) {
                result.setExtras(payload.getExtras());
                liveData.postValue(new Resource(call, payload));
            }
        });
    }

    /**
     * Runs getOwnTransactions with the query; unlike most query fetches here, it returns void.
     */
    public void refreshOffer(SingleEventLiveData liveData, SearchQuery result) {
        component.getOwnTransactions(result, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (EmptyPayload) result);
            }

            public void postResult(RestCall call, Response response, EmptyPayload payload) {
                result.setExtras(payload.getExtras());
                liveData.postValue(new Resource(call, payload));
            }
        });
    }

    /**
     * Runs getPromotions with the query. flagged is not sent with the request; it is only copied
     * onto the posted Resource, so the observer gets back the flag it passed in.
     */
    public RestCall fetchOfferFlagged(SingleEventLiveData liveData, SearchQuery result, boolean flagged) {
        return component.getPromotions(result, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (EmptyPayload) result);
            }

            public void postResult(RestCall call, Response response, EmptyPayload payload) {
                result.setExtras(payload.getExtras());
                Resource resource = new Resource(call, payload);
                // The flag is set on the Resource before posting, so the observer sees it together
                // with the payload.
                resource.setFlagged(flagged);
                liveData.postValue(resource);
            }
        });
    }

    /**
     * Runs getRedeemedCoupons with the query, with the extras handled as in fetchOffer.
     */
    public RestCall fetchOfferInfo(SingleEventLiveData liveData, SearchQuery result) {
        return component.getRedeemedCoupons(result, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (EmptyPayload) result);
            }

            public void postResult(RestCall call, Response response, EmptyPayload payload) {
                result.setExtras(payload.getExtras());
                liveData.postValue(new Resource(call, payload));
            }
        });
    }

    /**
     * Runs getUserBonusCards with the query, with the extras handled as in fetchOffer.
     */
    public RestCall fetchOfferStatus(SingleEventLiveData liveData, SearchQuery result) {
        return component.getUserBonusCards(result, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (EmptyPayload) result);
            }

            public void postResult(RestCall call, Response response, EmptyPayload payload) {
                result.setExtras(payload.getExtras());
                liveData.postValue(new Resource(call, payload));
            }
        });
    }

    /**
     * Sends the rating string body to postDeleteNfcCode on the endpoint and posts the Boolean
     * result.
     */
    public void submitRating(SingleEventLiveData liveData, NfcCodeStatusEndpoint endpoint, JsonStringBody rating) {
        component.postDeleteNfcCode(endpoint, rating, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (Boolean) result);
            }

            public void postResult(RestCall call, Response response, Boolean result) {
                liveData.postValue(new Resource(call, result));
            }
        });
    }


    /**
     * Sends an EmptyBody to putRedeemBonusCard and posts the returned UserBonusCard with the time
     * from the server's Date header, as fetchSchedule does.
     */
    public void loadProfile(SingleEventLiveData liveData, RedeemEndpoint endpoint) {
        component.putRedeemBonusCard(endpoint, new EmptyBody(), new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (UserBonusCard) result);
            }

            public void postResult(RestCall call, Response response, UserBonusCard userBonusCard) {
                Resource resource = new Resource(call, userBonusCard);
                resource.setServerDate(TimeZones.DateFormats.FixedFormats.getRfc1123().parse(response.header("Date"), LocalDateTime::from));
                liveData.postValue(resource);
            }
        });
    }

    /**
     * Sends the number body to putRedeemCoupon and posts the CouponRedemption with the server time
     * attached.
     */
    public void loadSession(SingleEventLiveData liveData, CouponRedeemEndpoint endpoint, JsonNumberBody body) {
        component.putRedeemCoupon(endpoint, body, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> {
                    // Logs at info level before the error Resource is posted; no other error path
                    // in this class logs.
                    Timber.i("onNonRefreshFailure: ");
                    liveData.postValue(new Resource(call, error1));
                });
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (CouponRedemption) result);
            }

            public void postResult(RestCall call, Response response, CouponRedemption couponRedemption) {
                Resource resource = new Resource(call, couponRedemption);
                resource.setServerDate(TimeZones.DateFormats.FixedFormats.getRfc1123().parse(response.header("Date"), LocalDateTime::from));
                liveData.postValue(resource);
            }

        });
    }

    /**
     * Runs putRegisterPromotion on the endpoint. On success the task is refreshed and then posted
     * in place of the Boolean, whose value is never read.
     */
    public void completeBooking(SingleEventLiveData liveData, PromotionRefreshTask task, PromotionEndpoint endpoint) {
        component.putRegisterPromotion(endpoint, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (Boolean) result);
            }

            public void postResult(RestCall call, Response response, Boolean result) {
                // refresh is called before postValue, in this order, for every successful answer.
                task.refresh();
                liveData.postValue(new Resource(call, task));
            }
        });
    }

    /**
     * Sends the scanned code to its transaction call. Both outcomes carry a
     * CollectedPointsResponse with that code set, so an observer can tell which scan an answer
     * concerns, even on failure.
     */
    public void addStamp(SingleEventLiveData liveData, String scanned) {
        component.postEfstaTransaction(scanned, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> {
                    // On failure, the Resource holds the error plus a response built with 0 that
                    // still carries the scanned code.
                    CollectedPointsResponse collectedPointsResponse = new CollectedPointsResponse(0);
                    collectedPointsResponse.setScannedCode(scanned);
                    liveData.postValue(new Resource(call, error1, collectedPointsResponse));
                });
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (CollectedPointsResponse) result);
            }

            public void postResult(RestCall call, Response response, CollectedPointsResponse result) {
                // The server's response gets the scanned code set before it is posted.
                result.setScannedCode(scanned);
                liveData.postValue(new Resource(call, result));
            }
        });
    }

    /**
     * Same handling as addStamp, through postQrCashTransaction.
     */
    public void addCode(SingleEventLiveData liveData, String scanned) {
        component.postQrCashTransaction(scanned, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> {
                    CollectedPointsResponse collectedPointsResponse = new CollectedPointsResponse(0);
                    collectedPointsResponse.setScannedCode(scanned);
                    liveData.postValue(new Resource(call, error1, collectedPointsResponse));
                });
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (CollectedPointsResponse) result);
            }

            public void postResult(RestCall call, Response response, CollectedPointsResponse result) {
                result.setScannedCode(scanned);
                liveData.postValue(new Resource(call, result));
            }
        });
    }

    /**
     * Same handling as addStamp, through postQrUrlTransaction.
     */
    public void addCoupon(SingleEventLiveData liveData, String scanned) {
        component.postQrUrlTransaction(scanned, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> {
                    CollectedPointsResponse collectedPointsResponse = new CollectedPointsResponse(0);
                    collectedPointsResponse.setScannedCode(scanned);
                    liveData.postValue(new Resource(call, error1, collectedPointsResponse));
                });
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (CollectedPointsResponse) result);
            }

            public void postResult(RestCall call, Response response, CollectedPointsResponse result) {
                result.setScannedCode(scanned);
                liveData.postValue(new Resource(call, result));
            }
        });
    }

    /**
     * The putUnregisterPromotion counterpart of completeBooking: on success the task is refreshed
     * and posted, whatever the Boolean holds.
     */
    public void finishBooking(SingleEventLiveData liveData, PromotionRefreshTask task, PromotionEndpoint endpoint) {
        component.putUnregisterPromotion(endpoint, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                dispatch(restCall, response, error, (call, response1, error1) -> liveData.postValue(new Resource(call, error1)));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                postResult(restCall, response, (Boolean) result);
            }

            public void postResult(RestCall call, Response response, Boolean result) {
                task.refresh();
                liveData.postValue(new Resource(call, task));
            }
        });
    }
}
