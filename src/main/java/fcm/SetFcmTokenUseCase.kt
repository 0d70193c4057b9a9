package fcm

import app.tracking.TrackingEventG

/** Keeps the device's new push token, here and at the server. */
interface SetFcmTokenUseCase : TrackingEventG<TrackingEventG.Params, Unit> {

    class Params(token: String) : TrackingEventG.Params(token)

    suspend fun execute(params: TrackingEventG.Params) = invoke(params)
}
