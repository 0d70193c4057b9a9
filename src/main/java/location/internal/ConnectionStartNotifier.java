/*
 * Notifier from LocationServiceCallbackAdapter that, on delivery, passes the listener to b_2.a and
 * then clears that adapter's holder provider.
 */
package location.internal;

import api.ListenerContainer;

final class ConnectionStartNotifier implements ListenerContainer.Notifier {

  final LocationServiceCallbackAdapter holder;

  ConnectionStartNotifier(LocationServiceCallbackAdapter locationServiceCallbackAdapter) {
    holder = locationServiceCallbackAdapter;
  }

  @Override
  public final void notifyListener(Object obj) {
    android.support.v4.media.session.b_2.a(obj);
    holder.getHolder().clear();
  }

  @Override
  public final void onNotifierComplete() {}
}
