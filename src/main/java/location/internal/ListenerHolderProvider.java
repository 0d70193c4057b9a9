/*
 * Owns a swappable ListenerContainer; LocationClientImpl implements it, and the adapters read and
 * replace it.
 */
package location.internal;

import api.ListenerContainer;

public interface ListenerHolderProvider {
    void clear();

    void setListenerHolder(ListenerContainer p1);

    ListenerContainer getListenerHolder();
}
