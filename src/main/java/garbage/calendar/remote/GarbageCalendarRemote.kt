package garbage.calendar.remote

import app.api2.CitiesApiClient
import app.coupons2.GarbageCalendarPdfPath
import app.garbage.GarbageCalendarUpdate
import okhttp3.Response
import rest.AppError
import rest.RestCall
import rest.RestCallback
import app.ui.SingleEventLiveData
import app.ui2.EmptyPayload
import app.ui2.PaginationInfo
import app.ui2.Resource
import cities.base.BasePresenter
import com.evtevan.cities.features.services._features.garbage_calendar.data.model.GarbageStreetSearch
import search.query.SearchQuery

/**
 * [GarbageCalendarRemote] is the remote class for all garbage calendar related API calls
 *
 * @param remote The [CitiesApiClient] passed to [BasePresenter]
 */
class GarbageCalendarRemote(remote: CitiesApiClient) : BasePresenter(remote) {

    /**
     * Fetches a page of garbage calendars; does nothing when the query value is empty
     *
     *  @param liveData The [SingleEventLiveData] a class that only notifies once
     *  @param queryParameter The [search.query.SearchQuery] holds the query key and value
     *
     *  @see RestCallback
     */
    fun fetchCalendarItems(liveData: SingleEventLiveData<Resource<Any>>, queryParameter: SearchQuery) {
        // Only an exactly empty value2 is skipped; a blank string such as " " still sends a
        // request. When skipped, nothing is posted, so the observer gets no error and no empty
        // result.
        if (queryParameter.value2 == "") return
        component.getGarbageCalendarsPaginated(queryParameter, object : RestCallback<EmptyPayload<PaginationInfo>>() {
            override fun onError(restCall: RestCall, response: Response, error: AppError) {
                // Errors reach liveData only through the handler passed to dispatch, so every
                // error post goes through dispatch first.
                dispatch(restCall, response, error, object : ResultHandler() {
                    override fun handle(restCall: RestCall, response: Response, error: AppError) {
                        liveData.post(Resource(restCall, error))
                    }
                })
            }

            override fun onSuccess(restCall: RestCall, response: Response, payload: EmptyPayload<PaginationInfo>) {
                // The page links are stored on the query before posting, so an observer reacting to
                // this post already finds them in queryParameter.extras. On error, extras keeps
                // whatever the previous call left there.
                queryParameter.extras = payload.extras
                liveData.post(Resource(restCall, payload))
            }

        })
    }

    /**
     * Fetches a list of garbage types
     *
     * @param liveData The [SingleEventLiveData] a class that only notifies once
     * @param queryParameter The [search.query.SearchQuery] holds the query key and value
     *
     * @see [CitiesApiClient.getGarbageTypes]
     */
    fun fetchGarbageCalendars(liveData: SingleEventLiveData<Resource<Any>>, queryParameter: SearchQuery) {
        // Unlike the paginated fetches, there is no empty-value guard here, so a request is sent
        // whatever value2 holds.
        component.getGarbageTypes(queryParameter, object : RestCallback<EmptyPayload<PaginationInfo>>() {
            override fun onError(restCall: RestCall, response: Response, error: AppError) {
                dispatch(restCall, response, error, object : ResultHandler() {
                    override fun handle(restCall: RestCall, response: Response, error: AppError) {
                        liveData.post(Resource(restCall, error))
                    }
                })
            }

            override fun onSuccess(restCall: RestCall, response: Response, payload: EmptyPayload<PaginationInfo>) {
                // As in fetchCalendarItems, extras is set before the post so readers of the query
                // see the same items the observer receives.
                queryParameter.extras = payload.extras
                liveData.post(Resource(restCall, payload))
            }
        })
    }

    /**
     * Fetches a list of calendar plans; does nothing when the query value is empty
     *
     * @param liveData The [SingleEventLiveData] a class that only notifies once
     * @param queryParameter The [search.query.SearchQuery] holds the query key and value
     *
     * @see [CitiesApiClient.getGarbagePlans]
     */
    fun fetchPaginatedCalendar(liveData: SingleEventLiveData<Resource<Any>>, queryParameter: SearchQuery) {
        // As in fetchCalendarItems, an empty value2 returns without a request and without posting
        // anything to liveData.
        if (queryParameter.value2 == "") return
        component.getGarbagePlans(queryParameter, object : RestCallback<EmptyPayload<PaginationInfo>>() {
            override fun onError(restCall: RestCall, response: Response, error: AppError) {
                dispatch(restCall, response, error, object : ResultHandler() {
                    override fun handle(restCall: RestCall, response: Response, error: AppError) {
                        liveData.post(Resource(restCall, error))
                    }
                })
            }

            override fun onSuccess(restCall: RestCall, response: Response, payload: EmptyPayload<PaginationInfo>) {
                // Extras is replaced with this response's items before posting; it is not appended
                // to earlier pages.
                queryParameter.extras = payload.extras
                liveData.post(Resource(restCall, payload))
            }
        })
    }

    /**
     * Fetches a list of calendar streets
     *
     * @param liveData The [SingleEventLiveData] a class that only notifies once
     * @param queryParameter The [search.query.SearchQuery] holds the query key and value
     *
     * @see [CitiesApiClient.getGarbageStreets]
     */
    fun fetchPaginatedData(liveData: SingleEventLiveData<Resource<Any>>, queryParameter: SearchQuery) {
        // There is no empty-value guard here either, so an empty query still reaches
        // getGarbageStreets.
        component.getGarbageStreets(queryParameter, object : RestCallback<EmptyPayload<PaginationInfo>>() {
            override fun onError(restCall: RestCall, response: Response, error: AppError) {
                dispatch(restCall, response, error, object : ResultHandler() {
                    override fun handle(restCall: RestCall, response: Response, error: AppError) {
                        liveData.post(Resource(restCall, error))
                    }
                })
            }

            override fun onSuccess(restCall: RestCall, response: Response, payload: EmptyPayload<PaginationInfo>) {
                // Extras is replaced before posting, so the query always holds only the latest
                // response's items.
                queryParameter.extras = payload.extras
                liveData.post(Resource(restCall, payload))
            }
        })
    }

    /**
     * Searches the garbage streets
     *
     * @see [CitiesApiClient.getGarbageAreasForStreet]
     *
     * @param liveData The [SingleEventLiveData] a class that only notifies once
     * @param queryParameter The [search.query.SearchQuery] holds the query key and value
     */
    fun searchGarbageStreets(liveData: SingleEventLiveData<Resource<Any>>, queryParameter: SearchQuery) {
        component.getGarbageAreasForStreet(queryParameter, object : RestCallback<GarbageStreetSearch>() {
            override fun onError(restCall: RestCall, response: Response, error: AppError) {
                dispatch(restCall, response, error, object : ResultHandler() {
                    override fun handle(restCall: RestCall, response: Response, error: AppError) {
                        liveData.post(Resource(restCall, error))
                    }
                })
            }

            // The search result is posted as-is; queryParameter.extras is not touched, unlike in
            // the other fetches.
            override fun onSuccess(restCall: RestCall, response: Response, data: GarbageStreetSearch) {
                liveData.post(Resource(restCall, data))
            }
        })
    }

    /**
     * Submits the update
     *
     * @param liveData The [SingleEventLiveData] a class that only notifies once
     * @param update The [update to submit][GarbageCalendarUpdate]
     *
     * @see [CitiesApiClient.unfollowCalendar]
     * @see [GarbageCalendarUpdate]
     * @see [RestCallback]
     */
    fun submitUpdate(liveData: SingleEventLiveData<Resource<Any>>, update: GarbageCalendarUpdate) {
        // This sends the update through unfollowCalendar, whereas fetchUpdate sends it through
        // postFollowCalendar.
        component.unfollowCalendar(update, object : RestCallback<Boolean>() {
            override fun onError(restCall: RestCall, response: Response, error: AppError) {
                dispatch(restCall, response, error, object : ResultHandler() {
                    override fun handle(restCall: RestCall, response: Response, error: AppError) {
                        liveData.post(Resource(restCall, error))
                    }
                })
            }

            override fun onSuccess(restCall: RestCall, response: Response, result: Boolean) {
                // The update is committed before posting, so observers receive it already
                // committed. The error path never commits, which leaves the update as it was.
                update.commit()
                liveData.post(Resource(restCall, update))
            }
        })
    }

    /**
     * Fetches the URL of the PDF for the garbage calendar
     *
     * @see [CitiesApiClient.getCalendarPdf]
     *
     * @param liveData The [SingleEventLiveData] a class that only notifies once
     * @param pathParameter The [GarbageCalendarPdfPath] holds the path of the requested PDF
     */
    fun getCalendarPdf2(liveData: SingleEventLiveData<Resource<Any>>, pathParameter: GarbageCalendarPdfPath): RestCall {
        // This is the only method here that returns the RestCall; the other methods give the
        // caller no handle to the request they start.
        return component.getCalendarPdf(pathParameter, object : RestCallback<String>() {
            override fun onError(restCall: RestCall, response: Response, error: AppError) {
                dispatch(restCall, response, error, object : ResultHandler() {
                    override fun handle(restCall: RestCall, response: Response, error: AppError) {
                        liveData.post(Resource(restCall, error))
                    }
                })
            }

            override fun onSuccess(restCall: RestCall, response: Response, url: String) {
                liveData.post(Resource(restCall, url))
            }
        })
    }

    /**
     * Updates the garbage calendar item
     *
     * @see [CitiesApiClient.postFollowCalendar]
     *
     * @param liveData The [SingleEventLiveData] a class that only notifies once
     * @param update The [update to submit][GarbageCalendarUpdate]
     */
    fun fetchUpdate(liveData: SingleEventLiveData<Resource<Any>>, update: GarbageCalendarUpdate) {
        component.postFollowCalendar(update, object : RestCallback<Boolean>() {
            override fun onError(restCall: RestCall, response: Response, error: AppError) {
                dispatch(restCall, response, error, object : ResultHandler() {
                    override fun handle(restCall: RestCall, response: Response, error: AppError) {
                        liveData.post(Resource(restCall, error))
                    }
                })
            }

            override fun onSuccess(restCall: RestCall, response: Response, result: Boolean) {
                // Commit happens before the post, as in submitUpdate; a failed follow leaves the
                // update uncommitted.
                update.commit()
                liveData.post(Resource(restCall, update))
            }
        })
    }
}
