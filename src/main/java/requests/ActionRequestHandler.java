/*
 * Issues report and permission requests through the inherited component and turns each
 * asynchronous reply into a Resource emitted on the caller's SingleEventLiveData. Every callback
 * follows one path: a failure goes to the inherited dispatch with a handler that emits
 * Resource(call, error), and a success casts the payload to the type the request returns and emits
 * Resource(call, payload). The list loaders write the reply's extras back into the caller's
 * SearchQuery, and loadMoreReports later reads its next URL from there, so a first page must be
 * loaded into the same query before paging can continue.
 */
package requests;

import app.api2.CitiesApiClient;
import app.model.Report;
import app.ui.SingleEventLiveData;
import app.ui2.EmptyPayload;
import app.ui2.Resource;
import cities.base.BasePresenter;
import okhttp3.Response;
import rest.AppError;
import rest.RestCall;
import rest.RestCallback;
import search.query.SearchQuery;

public class ActionRequestHandler extends BasePresenter {
    /**
     * The client goes only to BasePresenter, and the methods below make their requests through the
     * inherited component.
     */
    public ActionRequestHandler(CitiesApiClient apiClient) {
        super(apiClient);
    }

    public void loadUserPermission(final SingleEventLiveData liveData) {

                // The success payload is expected to be a Boolean, and any other type fails at the
                // cast in onSuccess.
                component.getUserPermissionReport( new RestCallback() {
                        @Override
                        public void onFailure(RestCall call, Response response, AppError authError) {
                            // The raw error is not emitted directly: dispatch receives it with the
                            // call and response, and the error argument passed to the handler is
                            // what reaches the LiveData.
                            dispatch(call, response, authError, new BasePresenter.ResultHandler() {
                                @Override
                                public void handle(RestCall call, Response response, AppError error) {
                                    liveData.emit(new Resource(call, error));
                                }
                            });

                        }

                        @Override
                        public void onSuccess(RestCall call, Response response, Object payload) {
                            // A null payload passes the cast and is emitted as a null Boolean.
                            Boolean hasConnection = (Boolean) payload;
                            liveData.emit(new Resource(call, hasConnection));

                        }
                    });

    }

    public void loadMoreReports(final SingleEventLiveData liveData,final SearchQuery query) {

        // Without stored extras or a next URL there is nothing to page to, so no request is made
        // and nothing is emitted, and observers waiting for a result receive none.
        if (query.getExtras() != null && query.getExtras().getNextUrl() != null) {

                // Only the next URL stored from the previous reply is sent, and the query's own
                // fields are not passed again.
                component.getReportsForUrl(query.getExtras().getNextUrl(), new RestCallback() {
                        @Override
                        public void onFailure(RestCall call, Response response, AppError authError) {
                            dispatch(call, response, authError, new BasePresenter.ResultHandler() {
                                @Override
                                public void handle(RestCall call, Response response, AppError error) {
                                    liveData.emit(new Resource(call, error));
                                }
                            });

                        }

                        @Override
                        public void onSuccess(RestCall call, Response response, Object payload) {
                            EmptyPayload innerPayload = (EmptyPayload) payload;
                            // Extras are replaced before the emit, so an observer that asks for
                            // the next page in response to this emission reads the new next URL.
                            query.setExtras(innerPayload.getExtras());

                            liveData.emit(new Resource(call, innerPayload));

                        }
                    });

        }

        }

    public void loadReportCategories(final SingleEventLiveData liveData,final SearchQuery query) {

                // Sends the whole query, like loadReports, and likewise stores the reply's extras
                // in it.
                component.getReportCategories(query, new RestCallback() {
                        @Override
                        public void onFailure(RestCall call, Response response, AppError authError) {
                            dispatch(call, response, authError, new BasePresenter.ResultHandler() {
                                @Override
                                public void handle(RestCall call, Response response, AppError error) {
                                    liveData.emit(new Resource(call, error));
                                }
                            });

                        }

                        @Override
                        public void onSuccess(RestCall call, Response response, Object payload) {
                            EmptyPayload innerPayload = (EmptyPayload) payload;
                            query.setExtras(innerPayload.getExtras());

                            liveData.emit(new Resource(call, innerPayload));

                        }
                    });

    }

    public void loadReports(final SingleEventLiveData liveData,final SearchQuery query) {

        // Loads the first page of reports for the query, and its stored extras are what
        // loadMoreReports pages from.
        component.getReports(query, new RestCallback() {
                        @Override
                        public void onFailure(RestCall call, Response response, AppError authError) {
                            dispatch(call, response, authError, new BasePresenter.ResultHandler() {
                                @Override
                                public void handle(RestCall call, Response response, AppError error) {
                                    liveData.emit(new Resource(call, error));
                                }
                            });

                        }

                        @Override
                        public void onSuccess(RestCall call, Response response, Object payload) {
                           EmptyPayload innerPayload = (EmptyPayload) payload;
                            query.setExtras(innerPayload.getExtras());

                            liveData.emit(new Resource(call, innerPayload));

                        }
                    });

    }

    /**
     * The posted report object is not kept, and the emitted Resource carries whatever Report the
     * reply's payload holds.
     */
    public void submitReport(final SingleEventLiveData liveData, Report report){

                component.postReportSubmit(report, new RestCallback() {
                        @Override
                        public void onFailure(RestCall call, Response response, AppError authError) {
                            dispatch(call, response, authError, new BasePresenter.ResultHandler() {
                                @Override
                                public void handle(RestCall call, Response response, AppError error) {
                                    liveData.emit(new Resource(call, error));
                                }
                            });

                        }

                        @Override
                        public void onSuccess(RestCall call, Response response, Object payload) {
                            Report submittedReport = (Report) payload;
                            liveData.emit(new Resource(call, submittedReport));

                        }
                    });

    }

}
