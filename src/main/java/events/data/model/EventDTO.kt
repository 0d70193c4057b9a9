package events.data.model

import app.address.model.AddressDto
import app.page.model2.PageV2DTO
import files.FileDto
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import rte.dto.NodeDTO

/**
 * Properties without defaults must appear in the JSON or decoding fails. Absent ones take their
 * default, so a missing hasStartTime or hasEndTime reads as false, but an explicit null stays
 * null. Dates stay unparsed strings.
 */
@Serializable
data class EventDTO(
    @SerialName("_id") val id: String, // ID of the event.
    val bannerImage: ImageV2DTO, // The banner image for the event.
    @SerialName("endsAt") val endDate: String? = null, // The end date of the event.
    val files: List<FileDto>, // Files attached to the event.
    val hasEndTime: Boolean? = false, // Indicates if the event has an end time.
    val hasStartTime: Boolean? = false, // Indicates if the event has a start time.
    val name: String, // The name of the event.
    val page: PageV2DTO, // The page associated with the event.
    @SerialName("startsAt") val startDate: String, // The start date of the event.
    val timeZone: String, // The time zone of the event.
    val canceledAt: String? = null, // The time the event was canceled.
    val description: NodeDTO? = null, // The description of the event.
    val location: AddressDto? = null, // The location of the event.
    val locationDetails: NodeDTO? = null, // Details about the event's location.
    @SerialName("meetupUrl") val meetUpUrl: String? = null // The URL to the event's meetup page.
)
