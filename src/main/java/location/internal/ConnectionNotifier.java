/*
 * Notifier that, when its container delivers it, clears the holder provider of the
 * LocationCallbackAdapter that created it.
 */
package location.internal;

import api.ListenerContainer;

final class ConnectionNotifier implements ListenerContainer.Notifier {

  final LocationCallbackAdapter holder;

  ConnectionNotifier(LocationCallbackAdapter locationCallbackAdapter) {
    holder = locationCallbackAdapter;
  }

  @Override
  public final void notifyListener(Object obj) {
    com.google.android.gms.location.h_2 callback = (com.google.android.gms.location.h_2) obj;
    holder.getHolder().clear();
  }

  @Override
  public final void onNotifierComplete() {}
}
