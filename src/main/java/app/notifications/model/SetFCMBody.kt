/*
 * Serializable request body carrying an FCM token, written under the JSON key "token" rather than
 * the property name; equality and hashing use the token alone.
 */
package app.notifications.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SetFCMBody(@SerialName("token") val fcm: String){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetFCMBody) return false

        if (fcm != other.fcm) return false

        return true
    }

    override fun hashCode(): Int {
        return fcm.hashCode()
    }

    override fun toString(): String {
        return "SetFCMBody(fcm=$fcm)"
    }
}
