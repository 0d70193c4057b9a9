package app.interests.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import translation.Translation

/** An interest a user can pick, as GET interests lists it: its names by language and its icon. */
@Serializable
data class UserInterestDTO(
    @SerialName("_id") val id: String,
    val translations: List<Translation> = emptyList(),
    val icon: String? = null,
    val connectedPageCategories: List<String> = emptyList(),
)
