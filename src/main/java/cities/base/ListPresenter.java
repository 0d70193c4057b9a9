/*
 * Sends visit statistics through the API client and passes a failed upload to the base class's
 * dispatch, where the handler it is given does nothing.
 */
package cities.base;

import app.entity.VisitStats;

import rest.RestCallback;

import okhttp3.Response;

import rest.RestCall;

import rest.AppError;

import app.api2.CitiesApiClient;

public class ListPresenter extends BasePresenter {

    public ListPresenter(CitiesApiClient component) {
        super(component);
    }

    public void subscribe(VisitStats stats) {
        // A successful result is ignored, so only the error path reaches dispatch.
        component.putStatistics(stats, new RestCallback<Void>() {
            @Override
            public void onSuccess(RestCall call, Response response, Void result) {
            }

            @Override
            public void onError(RestCall call, Response response, AppError error) {
                // The anonymous ResultHandler selects the ResultHandler overload of dispatch, and
                // its empty handle leaves the error unreported.
                dispatch(call, response, error, new ResultHandler() {
                    @Override
                    public void handle(RestCall call, Response response, AppError error) {
                    }
                });
            }
        });
    }
}
