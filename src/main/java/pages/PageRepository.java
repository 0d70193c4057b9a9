package pages;

import app.api2.CitiesApiClient;
import app.ui.SingleEventLiveData;
import app.ui2.EmptyPayload;
import app.ui2.Resource;
import cities.base.BasePresenter;
import okhttp3.Response;
import rest.AppError;
import rest.RestCall;
import rest.RestCallback;
import search.query.SearchQuery;

/**
 * Pages (entities) of the older API for the bonus world's filters and lists. Results and errors reach
 * the screens as a Resource in the given live data.
 */
public class PageRepository extends BasePresenter {

    public PageRepository(CitiesApiClient component) {
        super(component);
    }

    /**
     * Posts the page of entities that the query asks for. The payload's extras (its paging links)
     * are copied onto the query, so the next page can be asked for with it.
     */
    public RestCall fetchPages(SingleEventLiveData liveData, SearchQuery query) {
        return component.getEntities(query, new RestCallback() {
            @Override
            public void onError(RestCall call, Response response, AppError error) {
                dispatch(call, response, error, (call1, response1, error1) -> liveData.postValue(new Resource(call1, error1)));
            }

            @Override
            public void onSuccess(RestCall call, Response response, Object result) {
                EmptyPayload payload = (EmptyPayload) result;
                query.setExtras(payload.getExtras());
                liveData.postValue(new Resource(call, payload));
            }
        });
    }
}
