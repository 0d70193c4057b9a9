/*
 * Notifier that LocationListenerWrapper.t0 creates to carry a b_2 result to the listener, which it
 * passes to b_2.a. Only the result is kept; the wrapper argument is not stored.
 */
package location.internal;

import api.ListenerContainer;

final class ListenerNotifier implements ListenerContainer.Notifier {

  final com.google.android.gms.location.b_2 locationResult;

  ListenerNotifier(LocationListenerWrapper locationListenerWrapper, com.google.android.gms.location.b_2 result) {
    locationResult = result;
  }

  @Override
  public final void notifyListener(Object obj) {
    android.support.v4.media.session.b_2.a(obj);
    throw null;
  }

  @Override
  public final void onNotifierComplete() {}
}
