/*
 * Backs a form screen with two one-shot LiveData channels. load asks UserRepository for the
 * current user's profile and posts it into loadTrigger. submit starts the calendar PDF request and
 * posts its outcome into saveResult. getSaveResult and getResult hand out the same saveResult
 * object, one untyped and one typed. The submit job is passed to trackJob from ThrottledViewModel,
 * and cancelDownload calls cancelAll from the same base class.
 */
package app.viewmodel;

import app.coupons2.GarbageCalendarPdfPath;
import app.injection2.ViewModelFactory;
import app.model3.UserProfile;
import app.ui2.Resource;
import app.ui.SingleEventLiveData;
import garbage.calendar.remote.GarbageCalendarRemote;
import users.UserRepository;

import androidx.lifecycle.SavedStateHandle;

import viewmodel.ThrottledViewModel;

public class FormViewModel extends ThrottledViewModel
{

	private final SingleEventLiveData loadTrigger;
	private final SingleEventLiveData saveResult;

	private final UserRepository repository;
	private final GarbageCalendarRemote useCases;

	/**
	 * Both channels are created here, before any caller can observe them, so the getters never
	 * return null.
	 */
	FormViewModel(SavedStateHandle owner, UserRepository repository, GarbageCalendarRemote useCases) {
		this.loadTrigger = new SingleEventLiveData();
		this.saveResult = new SingleEventLiveData();
		this.repository = repository;
		this.useCases = useCases;
	}

	/**
	 * Wraps a calendar provider id in the request object that submit expects. Callers build the
	 * request here and then pass it to submit.
	 */
	public GarbageCalendarPdfPath createRequest(String calendarProviderId) {
		return new GarbageCalendarPdfPath(calendarProviderId);
	}

	public void submit(GarbageCalendarPdfPath params)
	{
		// The result arrives asynchronously in saveResult, the same object that getResult returns.
		trackJob(useCases.getCalendarPdf2(saveResult, params));
	}

	public void load() {
		repository.getMe(loadTrigger);
	}

	public SingleEventLiveData getSaveResult() {
		return saveResult;
	}

	public SingleEventLiveData<Resource<UserProfile>> getLoadTrigger() {
		return loadTrigger;
	}

	/** The calendar PDF's address, or the error its request failed with. */
	public SingleEventLiveData<Resource<String>> getResult() {
		return saveResult;
	}

	/** Cancels the running download of the calendar PDF. */
	public void cancelDownload() {
		cancelAll();
	}

	/**
	 * Captures the two dependencies once, so each create call builds a fresh FormViewModel for the
	 * SavedStateHandle it is given.
	 */
	public static final class FormViewModelFactory implements ViewModelFactory
	{
		private final UserRepository repository;
		private final GarbageCalendarRemote useCases;

		public FormViewModelFactory(UserRepository repository, GarbageCalendarRemote useCases) {

			this.repository = repository;
			this.useCases = useCases;
		}

		@Override
		public FormViewModel create(SavedStateHandle owner) {
			return new FormViewModel(owner, repository, useCases);
		}
	}
}
