package cities.base;

import app.api2.CitiesApiClient;

/** The older API's media requests, on the client that the repository module hands in. */
public class MediaSource extends BasePresenter {

    public MediaSource(CitiesApiClient component) {
        super(component);
    }
}
