package app.tracking

/** This device as the push service knows it. */
object DeviceTracking {

    /** The push token under which the server reaches this device. */
    class Registration(val fcmToken: String)
}
