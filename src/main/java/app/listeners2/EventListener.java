package app.listeners2;

import app.user.model.Organization;

/**
 * Callback that receives an event id together with an Organization.
 */
public interface EventListener {

    void onEvent(String eventId, Organization organization);
}
