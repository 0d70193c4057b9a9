package repository;

import app.api2.CitiesApiClient;
import okhttp3.Response;
import app.livedata.LiveDataHolder;
import app.request.ImageUploadBody;
import rest.AppError;
import rest.RestCall;
import rest.RestCallback;
import app.ui2.Resource;

/**
 * Sends one image to the upload endpoint through the legacy client and hands the outcome to the
 * holder once: a Resource holding the parsed response, or one holding the error.
 */
public class UploadRepository {

    private final CitiesApiClient component;

    public UploadRepository(CitiesApiClient component) {
        this.component = component;
    }

    public void invoke(ImageUploadBody body, LiveDataHolder liveData) {
        component.postUpload(body, new RestCallback() {
            @Override
            public void onError(RestCall restCall, Response response, AppError error) {
                liveData.updateLiveDataWrapper(new Resource(restCall, error));
            }

            @Override
            public void onSuccess(RestCall restCall, Response response, Object result) {
                liveData.updateLiveDataWrapper(new Resource(restCall, result));
            }
        });
    }
}
