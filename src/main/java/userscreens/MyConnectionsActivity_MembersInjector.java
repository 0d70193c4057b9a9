/*
 * One static method stores the given factory in the activity's factory field; the private
 * constructor lets no instance be created outside the class.
 */
package userscreens;

/**
 * Sets the members that DaggerAppComponent injects through MyConnectionsActivity_MembersInjector.
 */
public final class MyConnectionsActivity_MembersInjector {

    private MyConnectionsActivity_MembersInjector() {
    }

    public static void injectViewModelFactory(com.evtevan.v2.features.user.ui.screens.MyConnectionsActivity instance, app.connections.ConnectionsViewModel.Factory value) {
        instance.factory = value;
    }
}
