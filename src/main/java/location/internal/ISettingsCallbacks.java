/*
 * Callback for one settings result, unmarshalled by SettingsCallbackStub on code 1.
 */
package location.internal;

import android.os.IInterface;

public interface ISettingsCallbacks extends IInterface {
    void onSettingsResult(com.google.android.gms.location.m_2 p1);
}
