/*
 * Factory whose b method builds a new PageList from the context, looper, config and both
 * connection callbacks. The options object is only cast to a_3 and not otherwise read, so an
 * object of another type fails with ClassCastException.
 */
package location.internal;

import android.content.Context;
import android.os.Looper;

import api.ConnectionCallback;
import api.ConnectionFailureCallback;
import common.ClientConfig;

final class LocationClientFactory extends com.google.android.gms.common.api.a_2.a_3 {

    @Override
    public final com.google.android.gms.common.api.a_2.f_2 b(Context context, Looper looper, ClientConfig config, Object obj,
            ConnectionCallback connectionCallback, ConnectionFailureCallback failureCallback) {
        com.google.android.gms.common.api.a_2.d_2.a_3 options = (com.google.android.gms.common.api.a_2.d_2.a_3) obj;
        return new PageList(context, looper, config, connectionCallback, failureCallback);
    }
}
