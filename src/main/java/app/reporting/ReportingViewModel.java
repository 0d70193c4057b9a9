/*
 * Drives a report screen by merging three asynchronous results into one screen state. The caller
 * starts loadUser and loadCategories, and their results arrive on single-event streams that the
 * screenState mediator observes. Once both the current user and the first loaded report are known,
 * the report's categories are fetched, and the report is emitted with its category set. Failures
 * and an ownership mismatch emit null instead. Timeline, category-selection and permission
 * requests go straight to the gateways, and their streams are exposed through getters.
 */
package app.reporting;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MediatorLiveData;

import app.api2.CollectionType;
import app.bonus.EntityListFilter;
import app.bonus.FollowingFilter;
import app.bonus.ObjectListFilter;
import app.injection2.ViewModelFactory;
import app.model.Comment;
import app.model.Report;
import app.model3.UserProfile;
import app.sort.Sort;
import app.ui.SingleEventLiveData;
import app.ui2.EmptyPayload;
import app.ui2.Resource;
import java.util.List;

import search.query.Pagination;

import users.UserRepository;

import requests.ActionRequestHandler;
import requests.ChatRequestHandler;

import search.query.SearchQuery;

import viewmodel.ThrottledViewModel;

import com.evtevan.cities.features.services._features.reporting.data.model.ReportCategory;

public class ReportingViewModel extends ThrottledViewModel {

    //region Gateways
    private final ChatRequestHandler categoryGateway;
    private final UserRepository userGateway;
    private final ActionRequestHandler reportGateway;
    //endregion

    //region LiveData
    private final SingleEventLiveData userResult;
    private final SingleEventLiveData categoriesResult;
    private final SingleEventLiveData reportResult;
    private final SingleEventLiveData timelineResult;
    private final SingleEventLiveData timelineRequest;
    private final SingleEventLiveData categorySelection;
    private final SingleEventLiveData reportLoad;
    /**
     * Only userResult, categoriesResult and reportResult feed this mediator. The other streams
     * never change the screen state.
     */
    private final MediatorLiveData screenState;
    //endregion

    //region Fields
    private boolean hasUser;
    /**
     * Set only from a successful user result, at which point hasUser becomes true.
     */
    private UserProfile currentUser;
    private boolean hasCategory;
    /**
     * onCategoryUpdated dereferences this field, so a report result must arrive only after a
     * categories result has set it, as happens when loadReport is reached through
     * loadReportIfReady.
     */
    private Report currentCategory;
    //endregion

    public ReportingViewModel(SavedStateHandle savedState, UserRepository userGateway,
                               ActionRequestHandler reportGateway, ChatRequestHandler categoryGateway) {

        this.userGateway = userGateway;
        this.reportGateway = reportGateway;
        this.categoryGateway = categoryGateway;

        userResult = new SingleEventLiveData();
        categoriesResult = new SingleEventLiveData();
        reportResult = new SingleEventLiveData();
        timelineResult = new SingleEventLiveData();
        timelineRequest = new SingleEventLiveData();
        categorySelection = new SingleEventLiveData();
        reportLoad = new SingleEventLiveData();

        screenState = new MediatorLiveData();
        // Each callback casts its value to Resource. User and categories results may arrive in
        // either order, because both end in loadReportIfReady.
        screenState.addSource(userResult, res -> onUserLoaded((Resource) res));
        screenState.addSource(categoriesResult, res -> onCategoriesLoaded((Resource) res));
        screenState.addSource(reportResult, res -> onCategoryUpdated((Resource) res));
    }

    // Loads the report only once both the user and the report are known and belong together.
    private void loadReportIfReady() {
        if (hasUser && hasCategory) {
            // A report owned by another user produces a null screen state. Both flags stay true,
            // so a later user or categories result repeats this check.
            if (!currentCategory.getUserId().equals(currentUser.getId())) {
                screenState.setValue(null);
            } else {
                // The report's category id builds the query, and its result returns on
                // reportResult to onCategoryUpdated.
                loadReport(buildReportRequest(currentCategory.getCategoryId()));
            }
        }
    }

    private void subscribeTimeline(SearchQuery query){
        // Results go to timelineRequest, which is separate from the timelineResult stream that
        // loadTimeline fills.
        categoryGateway.loadMoreComments(timelineRequest, query);
    }

    private void onUserLoaded(Resource res) {
        if (res.isError()) {
            screenState.setValue(null);
        } else {
            currentUser = (UserProfile) res.getData();
            hasUser = true;
            loadReportIfReady();
        }
    }

    private void onCategoriesLoaded(Resource res) {
        // An error, a null item list or an empty one each emit null and leave hasCategory
        // unchanged.
        if (res.isError() || ((List) ((EmptyPayload) res.getData()).getItems()) == null
                || ((List) ((EmptyPayload) res.getData()).getItems()).size() < 1) {
            screenState.setValue(null);
        } else {
            // Only the first item becomes the current report, and any further items are ignored.
            currentCategory = (Report) ((List) ((EmptyPayload) res.getData()).getItems()).get(0);
            hasCategory = true;
            loadReportIfReady();
        }
    }

    private void onCategoryUpdated(Resource res) {
        // A category is applied only from a successful, non-empty result, and only its first item.
        if (!res.isError() && ((List) ((EmptyPayload) res.getData()).getItems()) != null
                && ((List) ((EmptyPayload) res.getData()).getItems()).size() > 0) {
            currentCategory.setCategory((ReportCategory) ((List) ((EmptyPayload) res.getData()).getItems()).get(0));
        }
        // Emitted in every case, so an error or empty result still publishes the report with its
        // category unchanged.
        screenState.setValue(currentCategory);
    }

    public void refreshReport(){
        // The outcome lands on reportLoad, which nothing in this class observes.
        reportGateway.loadUserPermission(reportLoad);
    }

    public SearchQuery buildReportRequest(String categoryId){
        EntityListFilter filter = new EntityListFilter().withId(categoryId);
        return new SearchQuery()
                .withFilter(filter)
                .withLocation(Pagination.defaultPagination());
    }

    public SearchQuery buildCategoryRequest(String districtId){
        FollowingFilter filter = new FollowingFilter.FollowingFilterBuilder()
                .addId(districtId)
                .build();
        return new SearchQuery()
                .withFilter(filter)
                .withLocation(new Pagination(0,1));
    }

    public SearchQuery buildReportsQuery(String reportId){
        ObjectListFilter filter = new ObjectListFilter.ObjectListFilterBuilder()
                .addFilter(CollectionType.COLLECTION_REPORTS)
                .addObjectId(reportId)
                .build();
        Pagination pagination = Pagination.defaultPagination();
        // Sorted on _created_at in descending order, so the newest entries come first.
        Sort sort = new Sort("_created_at", Sort.SortOrder.DESC);
        return new SearchQuery()
                .withFilter(filter)
                .withLocation(pagination)
                .withSort(sort);
    }

    public SingleEventLiveData getTimelineRequest() {
        return timelineRequest;
    }

    public SingleEventLiveData getTimelineResult() {
        return timelineResult;
    }

    public void loadUser() {
        userGateway.getMe(userResult);
    }

    public MediatorLiveData getScreenState() {
        return screenState;
    }

    public SingleEventLiveData getReportLoad() {
        return reportLoad;
    }

    public SingleEventLiveData getCategorySelection() {
        return categorySelection;
    }

    public SingleEventLiveData getUserResult() {
        return userResult;
    }

    public void loadReport(SearchQuery query) {
        reportGateway.loadReportCategories(reportResult, query);
    }

    public void loadCategories(SearchQuery query) {
        // Its result reaches onCategoriesLoaded, which picks the current report.
        reportGateway.loadReports(categoriesResult, query);
    }

    public void loadTimeline(SearchQuery query) {
        categoryGateway.loadComments(timelineResult, query);
    }

    public Boolean requestTimeline(SearchQuery query){
        // The inherited requestIfAllowed receives the key "timeline" and decides whether
        // subscribeTimeline runs. Its Boolean result is returned unchanged.
        return requestIfAllowed("timeline", query, ()-> subscribeTimeline(query));
    }

    public void setCategory(Comment.Target target) {
        // The target is posted through categoryGateway, and the outcome arrives on
        // categorySelection.
        categoryGateway.postComment(categorySelection, target);
    }

    /**
     * Builds each ReportingViewModel from a SavedStateHandle plus the same three gateways, which
     * are shared by every instance it creates.
     */
    public static final class Factory implements ViewModelFactory {

        private final UserRepository userGateway;
        private final ActionRequestHandler reportGateway;
        private final ChatRequestHandler categoryGateway;

        public Factory(UserRepository userGateway, ActionRequestHandler reportGateway, ChatRequestHandler categoryGateway) {
            this.userGateway = userGateway;
            this.reportGateway = reportGateway;
            this.categoryGateway = categoryGateway;
        }

        @Override
        public ReportingViewModel create(SavedStateHandle savedState) {
            return new ReportingViewModel(savedState, userGateway, reportGateway, categoryGateway);
        }
    }
}
