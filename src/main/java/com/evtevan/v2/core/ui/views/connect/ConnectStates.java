/*
 * Turns a boolean into a connection-state singleton: true gives Connected.INSTANCE and false gives
 * Disconnected.INSTANCE.
 */
package com.evtevan.v2.core.ui.views.connect;

import kotlin.NoWhenBranchMatchedException;

public abstract class ConnectStates {


  public static final ConnectionState stateFor(boolean isPartnershipWithUser) {
    ConnectionState state;
    if (isPartnershipWithUser) {
      state = ConnectionState.Connected.INSTANCE;
    } else {
      if (isPartnershipWithUser) {
        throw new NoWhenBranchMatchedException();
      }
      state = ConnectionState.Disconnected.INSTANCE;
    }
    return state;
  }

}
