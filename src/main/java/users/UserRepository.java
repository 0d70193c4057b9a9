package users;

import app.model3.UserProfile;
import app.api2.CitiesApiClient;
import app.digest.DigestToken;
import app.digest.ItemDigestLink;
import app.preferences.AppPreferences;
import app.ui.SingleEventLiveData;
import app.ui2.Resource;
import cities.base.BasePresenter;
import okhttp3.Response;
import rest.AppError;
import rest.RestCall;
import rest.RestCallback;

/**
 * The signed-in user of the older API: the id kept in the preferences, and the profile and digest
 * token loaded from the server. Results and errors reach the screens as a Resource in the given
 * live data.
 */
public class UserRepository extends BasePresenter {

    private final AppPreferences preferences;

    /** The signed-in user's profile as last loaded by getMe, or null before that. */
    private volatile UserProfile currentProfile;

    public UserRepository(CitiesApiClient component, AppPreferences preferences) {
        super(component);
        this.preferences = preferences;
    }

    /** The signed-in user's id, or null when nobody is signed in. */
    public String getUserId() {
        return preferences.getUserId();
    }

    /** getUserId under the name the bonus screens call. */
    public String userId() {
        return getUserId();
    }

    /** Forgets the signed-in user (on logout). */
    public void clear() {
        currentProfile = null;
        preferences.clearUserId();
    }

    /** Posts the signed-in user's profile. */
    public RestCall getMe(SingleEventLiveData liveData) {
        return component.getMe(new RestCallback() {
            @Override
            public void onError(RestCall call, Response response, AppError error) {
                dispatch(call, response, error, (call1, response1, error1) -> liveData.postValue(new Resource(call1, error1)));
            }

            @Override
            public void onSuccess(RestCall call, Response response, Object result) {
                if (result instanceof UserProfile) currentProfile = (UserProfile) result;
                liveData.postValue(new Resource(call, result));
            }
        });
    }

    public UserProfile getCurrentProfile() {
        return currentProfile;
    }

    /** Posts a fresh digest token, after handing it to the link that opens the digest page. */
    public RestCall fetchDigestToken(SingleEventLiveData liveData, ItemDigestLink link) {
        return component.getDigestToken(new RestCallback() {
            @Override
            public void onError(RestCall call, Response response, AppError error) {
                dispatch(call, response, error, (call1, response1, error1) -> liveData.postValue(new Resource(call1, error1)));
            }

            @Override
            public void onSuccess(RestCall call, Response response, Object result) {
                String token = (String) result;
                link.setDigest(token);
                liveData.postValue(new Resource(call, new DigestToken(token, link)));
            }
        });
    }
}
