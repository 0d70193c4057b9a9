/*
 * Receives Firebase Cloud Messaging callbacks and turns messages that carry a notification payload
 * into a system notification that opens StartActivity. The data map is first converted to an Event
 * by the injected mapper; on success the Event is broadcast and attached to the notification. On
 * failure the raw key/value pairs are attached instead. onCreate must inject the lateinit fields
 * before any callback uses them. New tokens are passed to the use case on an IO scope whose job is
 * cancelled in onDestroy.
 */
package com.evtevan.v2.features.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.features.startup.ui.screens.StartActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.either.getOrThrow
import fcm.SetFcmTokenUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.mapper6.ServiceItemMapper
import app.messages.Event
import timber.log.Timber
import java.util.Random
import javax.inject.Inject

class PushNotificationService : FirebaseMessagingService() {

    /**
     * A SupervisorJob keeps one failed token upload from cancelling the scope for later launches.
     */
    private val supervisorJob = SupervisorJob()

    private val serviceScope = CoroutineScope(Dispatchers.IO + supervisorJob)

    @Inject
    lateinit var setFCMTokenUseCase: SetFcmTokenUseCase

    @Inject
    lateinit var notificationMapper: ServiceItemMapper

    private fun broadcastNotificationData(dataModel: Event?) {
        // A null Event means nothing is broadcast.
        if (dataModel == null) return
        // Receivers registered for this action get the Event under the "notification_data" extra,
        // the same key the tap intent uses.
        val intent = Intent("com.evtevan.cities.pushNotifications")
        intent.putExtra("notification_data", dataModel)
        sendBroadcast(intent)
    }

    private fun showNotification(
        notification: RemoteMessage.Notification,
        dataModel: Event? = null,
        data: Map<String, String>? = null,
    ) {
        // The mapped path fills only "notification_data", while the fallback path copies each data
        // entry as a string extra.
        val intent = Intent(this, StartActivity::class.java).apply {
            dataModel?.let {
                putExtra("notification_data", it)
            }
            data?.forEach {
                putExtra(it.key, it.value)
            }
        }

        // A random non-negative id (0 to Int.MAX_VALUE - 1) gives each push its own notification
        // instead of replacing the previous one, and its own PendingIntent with its own extras.
        val notificationId = Random().nextInt(Int.MAX_VALUE)
        // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // added there, and FLAG_ONE_SHOT lets the tap fire only once.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT)
        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, "fcm_fallback_notification_channel")
            .setSmallIcon(R.drawable.ic_notification_evtevan)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification id matches the PendingIntent request code.
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    override fun onCreate() {
        super.onCreate()
        // Fills setFCMTokenUseCase and notificationMapper; reading either before this throws
        // UninitializedPropertyAccessException.
        CitiesApplication.instance.appComponent.injectPushNotificationService(this)
    }

    override fun onDestroy() {
        // Cancels any token upload still running when the service is torn down.
        supervisorJob.cancel()
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val notification = remoteMessage.notification
        // Data-only messages are neither shown nor broadcast.
        if (notification == null) {
            return
        }

        try {
            // A failed mapping becomes an IllegalArgumentException, so it reaches the same catch
            // as any other exception in this block.
            val domain = notificationMapper.mapItem(remoteMessage.data).getOrThrow(IllegalArgumentException())
            Timber.d("onMessageReceived: DOMAIN: $domain")
            broadcastNotificationData(domain)
            showNotification(notification, domain)
        } catch (e: Exception) {
            Timber.e("onMessageReceived: EXCEPTION: ${e.message}")
            // Still shows the notification, carrying the raw data map instead of an Event.
            showNotification(notification, data = remoteMessage.data)
        }
    }

    override fun onNewToken(token: String) {
        Timber.d("Refreshed fcm token: %s", token)
        // The use case runs on the IO dispatcher, so the callback returns without waiting for it.
        serviceScope.launch {
            setFCMTokenUseCase.execute(SetFcmTokenUseCase.Params(token))
        }
    }
}
