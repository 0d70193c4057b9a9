// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served on Maven Central):
// a plain Service whose callbacks the app overrides; nothing delivers pushes to it here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
