/*
 * Models the serialized result of a file upload: file metadata, owner and uploader, the stored S3
 * object, and optionally image analysis and the original object's S3 location.
 */
package app.storage.data

import files.UploaderDto
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * imageAnalysis and originalS3 default to null, so kotlinx.serialization decodes payloads that
 * omit them; every other field must be present.
 */
@Serializable
@SerialName("com.evtevan.v2.features.storage.data.model.UploadResponseDTO")
data class UploadResponseDTO(

	@SerialName("fileName")
	val fileName: String,

	@SerialName("fileType")
	val fileType: String,

	@SerialName("ownerId")
	val ownerId: String,

	@SerialName("purpose")
	val purpose: String,

	@SerialName("s3")
	val s3: S3,

	@SerialName("size")
	val size: Long,

	@SerialName("uploader")
	val uploader: UploaderDto,

	@SerialName("imageAnalysis")
	val imageAnalysis: ImageV2DTO.ComputedMeta? = null,

	@SerialName("originalS3")
	val originalS3: S3? = null,
) {

	/**
	 * Shared by s3 and originalS3 to locate an object by bucket and key.
	 */
	@Serializable
	@SerialName("com.evtevan.v2.features.storage.data.model.UploadResponseDTO.S3")
	data class S3(

		@SerialName("bucket")
		val bucket: String,

		@SerialName("eTag")
		val eTag: String,

		@SerialName("key")
		val key: String,

		@SerialName("location")
		val location: String,
	)
}
