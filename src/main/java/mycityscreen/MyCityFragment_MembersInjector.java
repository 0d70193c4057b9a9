/*
 * One static setter writes a MyCityViewModel.CityViewModelFactory straight into a MyCityFragment's
 * viewModelFactory field.
 */
package mycityscreen;

import app.cityoverview.MyCityViewModel;
import com.evtevan.v2.features.my_city.ui.screens.MyCityFragment;

/**
 * Sets the members that DaggerAppComponent injects through MyCityFragment_MembersInjector.
 */
public final class MyCityFragment_MembersInjector {

    private MyCityFragment_MembersInjector() {
    }

    public static void injectViewModelFactory(MyCityFragment instance, MyCityViewModel.CityViewModelFactory value) {
        // The fragment sees this factory only once the setter has run.
        instance.viewModelFactory = value;
    }
}
