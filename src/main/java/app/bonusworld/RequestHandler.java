/*
 * Starts a categories request for a search query and reports the outcome through a
 * SingleEventLiveData as a Resource. On success it first copies the response extras into the query
 * and then posts the payload. On error it goes through the inherited dispatch, whose handler posts
 * the AppError.
 */
package app.bonusworld;

import rest.AppError;
import rest.RestCall;
import rest.RestCallback;

import app.ui.SingleEventLiveData;

import app.ui2.EmptyPayload;
import app.ui2.Resource;

import app.api2.CitiesApiClient;

import cities.base.BasePresenter;

import search.query.SearchQuery;

import okhttp3.Response;

public class RequestHandler extends BasePresenter {

    public RestCall subscribe(final SingleEventLiveData liveData, final SearchQuery query) {
        // Returns whatever RestCall getCategories gives back; component and dispatch come from
        // BasePresenter.
        return component.getCategories(query, new RestCallback<EmptyPayload>() {
            @Override
            public void onError(RestCall restCall, Response httpResponse, AppError appError) {
                dispatch(restCall, httpResponse, appError, new ResultHandler() {
                    @Override
                    public void handle(RestCall restCall, Response httpResponse, AppError appError) {
                        liveData.setValue(new Resource(restCall, appError));
                    }
                });
            }

            @Override
            public void onSuccess(RestCall restCall, Response httpResponse, EmptyPayload response) {
                // The extras are set before setValue, so an observer that reads the query when the
                // new value arrives already sees them.
                query.setExtras(response.getExtras());
                liveData.setValue(new Resource(restCall, response));
            }
        });
    }

    public RequestHandler(CitiesApiClient component) {
        super(component);
    }

}
