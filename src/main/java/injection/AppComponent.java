package injection;

import com.evtevan.v2.core.ui.views.SegmentedControlView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedRecyclerView;
import requests.RequestPathBuilder;

/**
 * The app-wide component that CitiesApplication builds and keeps. Each inject method fills the
 * members of the one instance passed in.
 */
public interface AppComponent {
    void injectRoundedRecyclerView(RoundedRecyclerView target);
    void injectRequestPath(RequestPathBuilder target);
    void injectSegmentedControlView(SegmentedControlView target);
}
