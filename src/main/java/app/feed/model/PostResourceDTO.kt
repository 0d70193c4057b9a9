/*
 * Models a feed resource payload as a wrapper holding one polymorphic Data value and an optional
 * page. Data is sealed, so kotlinx.serialization picks the concrete subclass by matching the class
 * discriminator against each subclass's @SerialName; for example, "album" decodes to Album. A Post
 * can carry another PostResourceDTO, so decoding may recurse through several levels. Fields
 * without defaults must be present in the input, and defaulted fields fall back to null or false
 * when their key is absent.
 */
package app.feed.model

import app.address.model.AddressDto
import app.author.AuthorDTO
import app.page.model2.PageV2DTO
import image.dto.PhotoDTO
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import rte.dto.NodeDTO

/**
 * page defaults to null, so payloads without a page key still decode.
 */
@Serializable
data class PostResourceDTO(

	@SerialName("data") val data : Data,

	@SerialName("page") val page : PageV2DTO? = null
) {

	/**
	 * Because the interface is sealed, every subclass is known at compile time and is serialized
	 * polymorphically without registering a SerializersModule.
	 */
	@Serializable
	sealed interface Data {

		@Serializable
		@SerialName("album")
		data class Album(
			@SerialName("_id") val id : String,
			@SerialName("name") val name : String,
			@SerialName("ownerId") val ownerId : String,
			@SerialName("photos") val photos : List<PhotoDTO>
		) : Data

		/**
		 * title, content and readingTimeEstimateInSeconds have no defaults, so decoding throws if
		 * any of them is missing.
		 */
		@Serializable
		@SerialName("article")
		data class Article(
			@SerialName("_id") val id : String,
			@SerialName("content") val content : NodeDTO,
			@SerialName("title") val title : String,
			@SerialName("author") val author : AuthorDTO? = null,
			@SerialName("bannerImage") val bannerImage : ImageV2DTO? = null,
			@SerialName("draft") val draft : String? = null,
			@SerialName("page") val page : PageV2DTO? = null,
			@SerialName("plainContent") val plainContent : String? = null,
			@SerialName("readingTimeEstimateInSeconds") val readingTimeEstimateInSeconds : Long
		) : Data

		@Serializable
		@SerialName("city")
		data class City(
			@SerialName("_id") val id : String,
			@SerialName("name") val name : String,
			@SerialName("population") val population : Double? = null,
			@SerialName("profileImage") val profileImage : ImageV2DTO? = null
		) : Data

		@Serializable
		@SerialName("contact")
		data class Contact(
			@SerialName("_id") val id : String,
			@SerialName("displayName") val displayName : String,
			@SerialName("photo") val photo : ImageV2DTO? = null,
			@SerialName("position") val position : String? = null
		) : Data

		@Serializable
		@SerialName("contactFolder")
		data class ContactFolder(
			@SerialName("_id") val id : String,
			@SerialName("name") val name : String,
			@SerialName("ownerId") val ownerId : String
		) : Data

		/**
		 * originalId and originalType identify the removed resource. deletedAt has no default, so
		 * under default Json settings its key must appear, although its value may be null.
		 */
		@Serializable
		@SerialName("deleted")
		data class Deleted(
			@SerialName("originalId") val originalId : String,
			@SerialName("originalType") val originalType : String,
			@SerialName("deletedAt") val deletedAt : String?
		) : Data

		/**
		 * The JSON keys startsAt and endsAt map to startDate and endDate. A missing hasStartTime
		 * or hasEndTime becomes false, but an explicit null stays null.
		 */
		@Serializable
		@SerialName("event")
		data class Event(
			@SerialName("_id") val id : String,
			@SerialName("bannerImage") val bannerImage : ImageV2DTO,
			@SerialName("name") val name : String,
			@SerialName("startsAt") val startDate : String,
			@SerialName("timeZone") val timeZone : String,
			@SerialName("canceledAt") val canceledAt : String? = null,
			@SerialName("description") val description : NodeDTO? = null,
			@SerialName("endsAt") val endDate : String? = null,
			@SerialName("hasEndTime") val hasEndTime : Boolean? = false,
			@SerialName("hasStartTime") val hasStartTime : Boolean? = false,
			@SerialName("location") val location : AddressDto? = null,
			@SerialName("meetupUrl") val meetUpUrl : String? = null
		) : Data

		/**
		 * Every field here is required, including size as a Long.
		 */
		@Serializable
		@SerialName("file")
		data class File(
			@SerialName("_id") val id : String,
			@SerialName("fileName") val fileName : String,
			@SerialName("fileType") val fileType : String,
			@SerialName("size") val size : Long,
			@SerialName("url") val url : String
		) : Data

		@Serializable
		@SerialName("fileFolder")
		data class FileFolder(
			@SerialName("_id") val id : String,
			@SerialName("name") val name : String,
			@SerialName("ownerId") val ownerId : String
		) : Data

		@Serializable
		class NotImplemented : Data

		/**
		 * categories reuses the Category type nested in PageV2DTO rather than a post-specific
		 * type.
		 */
		@Serializable
		@SerialName("page")
		data class Page(
			@SerialName("_id") val id : String,
			@SerialName("categories") val categories : List<PageV2DTO.Category>,
			@SerialName("name") val name : String,
			@SerialName("acronym") val acronym : String? = null,
			@SerialName("bannerImage") val bannerImage : ImageV2DTO? = null,
			@SerialName("profileImage") val profileImage : ImageV2DTO? = null
		) : Data

		/**
		 * Only _id is required. resource nests a whole PostResourceDTO, so a post that wraps
		 * another resource decodes recursively.
		 */
		@Serializable
		@SerialName("post")
		data class Post(
			@SerialName("_id") val id : String,
			@SerialName("author") val author : AuthorDTO? = null,
			@SerialName("categories") val categories : List<PostCategoryDTO>? = null,
			@SerialName("channels") val channels : List<PostChannelDTO>? = null,
			@SerialName("content") val content : List<PostContentDTO>? = null,
			@SerialName("page") val page : PageV2DTO? = null,
			@SerialName("publishedAt") val publishedAt : String? = null,
			@SerialName("publishAt") val publishAt : String? = null,
			@SerialName("unpublishAt") val unpublishAt : String? = null,
			@SerialName("unpublishedAt") val unpublishedAt : String? = null,
			@SerialName("resource") val resource : PostResourceDTO? = null,
			@SerialName("visibility") val visibility : String? = null
		) : Data

		/**
		 * This mirrors Deleted: the unpublishedAt key must be present, but its value may be null.
		 */
		@Serializable
		@SerialName("unpublished")
		data class Unpublished(
			@SerialName("originalId") val originalId : String,
			@SerialName("originalType") val originalType : String,
			@SerialName("unpublishedAt") val unpublishedAt : String?
		) : Data
	}
}
