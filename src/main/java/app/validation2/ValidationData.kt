/*
 * Declares the sealed validation payload type; in JSON, the "validationCode" field selects which
 * subclass to decode, matched against each subclass's serial name.
 */
package app.validation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("com.evtevan.v2.core.network.domain.validation.ValidationData")
@JsonClassDiscriminator("validationCode")
sealed interface ValidationData {

    /**
     * This subtype has no properties, so its JSON carries only the discriminator.
     */
    @Serializable
    @SerialName("com.evtevan.v2.core.network.domain.validation.ValidationData.NotImplemented")
    class NotImplementedData : ValidationData
}
