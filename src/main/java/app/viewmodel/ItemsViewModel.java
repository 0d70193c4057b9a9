/*
 * Assembles one shared GarbageManager from four chained asynchronous loads and publishes it
 * through the state MediatorLiveData. refresh fetches the user profile. enqueueRequest fetches
 * areas; the first area's plan ids drive a paginated calendar fetch, and that fetch's item type
 * ids drive a second calendar fetch that fills the categories. Each stage answers through its own
 * SingleEventLiveData, which state observes. Any error ends the chain with a null state, and state
 * receives the manager only once both the profile and the categories are present. A separate
 * results channel carries the outcome of subscription updates.
 */
package app.viewmodel;

import app.bonus.EntityFilter;
import app.bonus.IdFilter;
import app.bonus.IdListFilter;
import app.garbage.GarbageArea;
import app.garbage.GarbageCalendarUpdate;
import app.garbage.GarbageItem;
import app.garbage.GarbageManager;
import app.injection2.ViewModelFactory;
import app.model3.UserProfile;
import app.ui.SingleEventLiveData;
import app.ui2.EmptyPayload;
import app.ui2.Resource;
import garbage.calendar.remote.GarbageCalendarRemote;
import search.query.SearchQuery;
import viewmodel.ThrottledViewModel;
import users.UserRepository;
import search.query.Pagination;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemsViewModel extends ThrottledViewModel
{
	private final MediatorLiveData state;
	private final GarbageManager formState;

	private final SingleEventLiveData selectedItemsTrigger;
	private final SingleEventLiveData loadTrigger;
	private final SingleEventLiveData pageTrigger;
	private final SingleEventLiveData results;
	private final SingleEventLiveData refreshTrigger;

	private final GarbageCalendarRemote useCases;

	private final UserRepository repository;

	ItemsViewModel(SavedStateHandle owner, GarbageCalendarRemote useCases, UserRepository repository) {
		this.useCases = useCases;
		this.repository = repository;
		this.formState = new GarbageManager();
		this.state = new MediatorLiveData();
		this.selectedItemsTrigger = new SingleEventLiveData();
		this.loadTrigger = new SingleEventLiveData();
		this.pageTrigger = new SingleEventLiveData();
		this.results = new SingleEventLiveData();
		this.refreshTrigger = new SingleEventLiveData();
		// All four sources are registered up front. MediatorLiveData forwards their values to
		// these handlers only while state itself has an active observer.
		this.state.addSource(refreshTrigger, resource -> onDetailLoaded((Resource<UserProfile>) resource));
		this.state.addSource(selectedItemsTrigger, resource -> onItemSelected((Resource<EmptyPayload<List<GarbageArea>>>) resource));
		this.state.addSource(loadTrigger, resource -> onItemsLoaded((Resource<EmptyPayload<List<GarbageItem>>>) resource));
		this.state.addSource(pageTrigger, resource -> onFilterLoaded((Resource<EmptyPayload<List>>) resource));
	}

	private void onDetailLoaded(Resource<UserProfile> resource) {
		// Any error posts null to state, and observers must treat that as a failure. The manager
		// keeps whatever it held before.
		if(resource.hasError()) {
			state.setValue(null);
		}
		else {
			this.formState.setDataSource(resource.getData());
			publishIfReady();
		}
	}


	private void onItemSelected(Resource<EmptyPayload<List<GarbageArea>>> resource) {
		// An empty area list counts as an error, because there is no first area to read plan ids
		// from. When there are several areas, only index 0 is used.
		if(resource.hasError() || resource.getData().getList().isEmpty()) {
			state.setValue(null);
		}
		else {
			this.formState.setController(resource.getData().getList().get(0));
			submitLoadRequest(createListRequest(formState.getController().getPlanIds()));
		}
	}


	private void onItemsLoaded(Resource<EmptyPayload<List<GarbageItem>>> resource) {
		if(resource.hasError()) {
			state.setValue(null);
		}
		else {
			this.formState.setItems(resource.getData().getList());

			// Type ids are gathered in item order, duplicates included. An empty item list still
			// sends a request, with an empty id list.
			List<String> items = new ArrayList<>();

			for(GarbageItem item : formState.getItems()) {
				items.add(item.getTypeId());
			}

			submitSearchRequest(createItemsRequest(items));
		}
	}


	private void onFilterLoaded(Resource<EmptyPayload<List>> resource) {
		if(resource.hasError()) {
			state.setValue(null);
		}
		else {
			this.formState.setCategories(resource.getData().getList());
			publishIfReady();
		}
	}
	/**
	 * The profile and the categories arrive through independent chains, so whichever comes last
	 * publishes. For example, if categories land first, nothing is published until refresh's
	 * profile arrives.
	 */
	private void publishIfReady() {
		if(formState.getDataSource() != null && formState.getCategories() != null) {
			state.setValue(formState);
		}
	}

	public SearchQuery createSearchRequest(String id) {
		// Wraps the single id in a new ArrayList for EntityFilter and pairs it with a fixed
		// Pagination(0, 1) rather than the default page the other two builders use.
		EntityFilter filter = new EntityFilter(new ArrayList<>(Collections.singletonList(id)));

		Pagination location = new Pagination(0, 1);

		return new SearchQuery().withFilter(filter).withLocation(location);
	}

	/**
	 * Used by onItemSelected to filter by the selected area's plan ids, with the default page.
	 */
	public SearchQuery createListRequest(List<String> planIds) {
		IdFilter filter = new IdFilter.IdFilterBuilder().setIds(planIds).build();

		Pagination location = Pagination.createDefault();

		return new SearchQuery().withFilter(filter).withLocation(location);
	}


	/**
	 * Used by onItemsLoaded to filter by the collected type ids, with the default page.
	 */
	public SearchQuery createItemsRequest(List<String> typeIds) {
		IdListFilter filter = new IdListFilter.IdListFilterBuilder().setIds(typeIds).build();

		Pagination location = Pagination.createDefault();

		return new SearchQuery().withFilter(filter).withLocation(location);
	}

	private void submitLoadRequest(SearchQuery searchQuery) {
		// Posts into loadTrigger, so the response comes back through onItemsLoaded.
		useCases.fetchPaginatedCalendar(loadTrigger, searchQuery);
	}
	private void submitSearchRequest(SearchQuery searchQuery) {
		// Posts into pageTrigger, so the response comes back through onFilterLoaded. This private
		// overload is separate from the public one that takes an update.
		useCases.fetchGarbageCalendars(pageTrigger, searchQuery);
	}

	public void enqueueRequest(SearchQuery searchQuery) {
		// Starts the chain: the response lands in selectedItemsTrigger and is handled by
		// onItemSelected.
		useCases.fetchCalendarItems(selectedItemsTrigger, searchQuery);
	}

	public void refresh() {
		// The profile lands in refreshTrigger and is handled by onDetailLoaded. It supplies one of
		// the two values that publishIfReady waits for.
		repository.getMe(refreshTrigger);
	}

	public MediatorLiveData getState()
	{
		return state;
	}

	public SingleEventLiveData getResults()
	{
		return results;
	}

	public void observeResults(GarbageCalendarUpdate update) {
		// The outcome is posted to results, not to state.
		useCases.fetchUpdate(results, update);
	}
	public void removeResultObserver(GarbageCalendarUpdate update) {
		// Uses the same results channel as observeResults, so both outcomes reach the same
		// observers.
		useCases.submitUpdate(results, update);
	}

	/** Saves the area's subscription: an area the user follows is unfollowed, any other is followed with the update's settings. */
	public void submitSearchRequest(GarbageCalendarUpdate update) {
		// The cast requires getArea to return a GarbageArea; any other type throws
		// ClassCastException.
		if (((GarbageArea) update.getArea()).isEnabled()) removeResultObserver(update);
		else observeResults(update);
	}

	/** Subscribes the user to a calendar. */
	public void subscribe(GarbageCalendarUpdate update) {
		observeResults(update);
	}

	/**
	 * Holds the two shared dependencies, so each create call builds a fresh view model with its
	 * own GarbageManager and channels.
	 */
	public static final class ItemsViewModelFactory implements ViewModelFactory
	{
		private final GarbageCalendarRemote useCases;
		private final UserRepository repository;

		public ItemsViewModelFactory(GarbageCalendarRemote useCases, UserRepository repository) {
			this.useCases = useCases;
			this.repository = repository;
		}

		@Override
		public ItemsViewModel create(SavedStateHandle owner) {
			return new ItemsViewModel(owner, useCases, repository);
		}
	}
}
