/*
 * Builds the data-layer objects from a CitiesApiClient: each provide method constructs a new
 * instance from its arguments, and the matching factory classes in this package call these methods
 * from their get(). Seven methods take only the client; provideItemRepository also takes an
 * ItemActionQueue and provideFeedRepository an AppPreferences. The module has no fields, so it
 * keeps no state between calls.
 */
package di.modules;

import app.api2.CitiesApiClient;
import app.bonusworld.BonusWorldInteractor;
import app.bonusworld.RequestHandler;
import app.digest.ItemActionQueue;
import app.preferences.AppPreferences;
import cities.base.ListPresenter;
import cities.base.MediaSource;
import garbage.calendar.remote.GarbageCalendarRemote;
import requests.ActionRequestHandler;
import requests.ChatRequestHandler;
import users.UserRepository;
import pages.PageRepository;

// Module providing repositories and data sources
public class RepositoryModule {

    RequestHandler provideItemStore(CitiesApiClient apiClient) {
        return new RequestHandler(apiClient);
    }

    ChatRequestHandler provideItemCache(CitiesApiClient apiClient) {
        return new ChatRequestHandler(apiClient);
    }

    BonusWorldInteractor provideItemRepository(CitiesApiClient apiClient, ItemActionQueue itemActionQueue) {
        return new BonusWorldInteractor(apiClient, itemActionQueue);
    }

    PageRepository provideRemoteSource(CitiesApiClient apiClient) {
        return new PageRepository(apiClient);
    }

    GarbageCalendarRemote provideCommentStore(CitiesApiClient apiClient) {
        return new GarbageCalendarRemote(apiClient);
    }

    ActionRequestHandler provideCommentRepository(CitiesApiClient apiClient) {
        return new ActionRequestHandler(apiClient);
    }

    ListPresenter provideMediaStore(CitiesApiClient apiClient) {
        return new ListPresenter(apiClient);
    }

    MediaSource provideMediaSource(CitiesApiClient apiClient) {
        return new MediaSource(apiClient);
    }

    /**
     * Client first, then preferences; FeedRepositoryFactory resolves its providers in that same
     * order before calling here.
     */
    UserRepository provideFeedRepository(CitiesApiClient apiClient, AppPreferences preferences) {
        return new UserRepository(apiClient, preferences);
    }
}
