/*
 * A static setter assigns the activity's view-model factory field. The private constructor keeps
 * the class from being instantiated.
 */
package eidscreens;

import com.evtevan.v2.features.eid.ui.screens.EIDUserActivity;
import eidstate.ScaleAwareModel;

/**
 * Sets the members that DaggerAppComponent injects through EIDUserActivity_MembersInjector.
 */
public final class EIDUserActivity_MembersInjector {

    private EIDUserActivity_MembersInjector() {
    }

    public static void injectViewModelFactory(EIDUserActivity instance, ScaleAwareModel.Factory value) {
        instance.viewModelFactory = value;
    }
}
