/*
 * Loads and posts comments through the inherited component and emits each reply as a Resource on
 * the given SingleEventLiveData. Failures go to the inherited dispatch with a handler that emits
 * Resource(call, error), and successes are cast to the expected payload type and emitted.
 * loadComments stores the reply's extras in the SearchQuery, and loadMoreComments reads the next
 * URL from those extras, so the two must share one query object.
 */
package requests;

import app.api2.CitiesApiClient;
import app.model.Comment;
import app.ui.SingleEventLiveData;
import app.ui2.EmptyPayload;
import app.ui2.Resource;
import cities.base.BasePresenter;
import okhttp3.Response;
import rest.AppError;
import rest.RestCall;
import rest.RestCallback;
import search.query.SearchQuery;

public class ChatRequestHandler extends BasePresenter {
    public ChatRequestHandler(CitiesApiClient apiClient) {
        super(apiClient);
    }

    public void loadComments(final SingleEventLiveData liveData, final SearchQuery query) {

                // Starts a comment list for the query and replaces its extras with the reply's,
                // which resets the point that paging continues from.
                component.getComments(query, new RestCallback() {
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

    public void loadMoreComments(final SingleEventLiveData liveData, final SearchQuery query) {

        // With no extras or no next URL the method returns silently: no request is made and the
        // LiveData receives nothing.
        if (query.getExtras() != null && query.getExtras().getNextUrl() != null) {

                // Only the stored URL is sent, and the query itself is not passed, so its current
                // filters play no part in this request.
                component.getCommentsForUrl(query.getExtras().getNextUrl(), new RestCallback() {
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
                            // Stored before the emit so that an observer reacting to this page
                            // already sees the following page's URL.
                            query.setExtras(innerPayload.getExtras());

                            liveData.emit(new Resource(call, innerPayload));

                        }
                    });

        }
        }

    public void postComment(final SingleEventLiveData liveData, final Comment.Target target) {

                // Posts to the given Comment.Target, and the emitted Resource holds the Comment
                // from the reply payload; a payload of another type fails at the cast.
                component.postComment(target, new RestCallback() {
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
                            Comment innerPayload = (Comment) payload;
                            liveData.emit(new Resource(call, innerPayload));

                        }
                    });

    }

}
