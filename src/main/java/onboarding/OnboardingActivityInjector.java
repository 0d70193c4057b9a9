package onboarding;

/**
 * Sets the members that DaggerAppComponent injects through OnboardingActivityInjector.
 */
public final class OnboardingActivityInjector {

    private OnboardingActivityInjector() {
    }

    public static void injectViewModelFactory(com.evtevan.v2.features.onboarding.ui.screens.OnboardingActivityV2 instance, app.cities.OnboardingViewModel.Factory value) {
        instance.factory = value;
    }
}
