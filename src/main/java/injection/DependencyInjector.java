/*
 * Sets three fields of an OpeningHoursFragment directly, one static method per field: the
 * error-and-loading helper, the loading animator and the view model factory. Each can be supplied
 * separately.
 */
package injection;

import app.ui.ErrorAndLoadingHelper;

import loading.ScreenLoadingAnimator;

import openinghours.OpeningHoursDetailViewModel;

public abstract class DependencyInjector
{
	public static void injectPrimary(final OpeningHoursFragment target, ErrorAndLoadingHelper o) {
		target.dataLoadingErrorHelper = o;
	}

	public static void injectSecondary(final OpeningHoursFragment target, ScreenLoadingAnimator o) {
		target.loadingAnimator = o;
	}

	public static void injectCallback(final OpeningHoursFragment target, OpeningHoursDetailViewModel.Factory factory) {
		target.viewModelFactory = factory;
	}
}
