package upload

import app.errorfilter.UriRequestBody
import app.extensions.getDisplayName
import app.media2.FileType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import form.FormMap
import app.imaging.ApiContract
import app.upload.UploadFile
import app.upload.UploadResponse
import app.either.Either
import app.failure.Failure
import com.evtevan.cities.CitiesApplication

/**
 * Upload Request
 * ------------------
 * Contract for a request that uploads a single file as a multi-part form upload.
 */
interface UploadRequest : ApiContract {

	/** Uploads the file and gives what the storage answered. */
	suspend fun execute(params: Params): Either<Failure, UploadResponse>

	/**
	 * Upload Request Parameters
	 * ----------------------------
	 * Parameters required for file upload requests.
	 */
	data class Params(val uploadFile: UploadFile) {

		/**
		 * Build File Part
		 * ------------------
		 * Build the file part of a multi-part form request.
		 */
		fun buildFilePart(): MultipartBody.Part {
			// Uses the application's content resolver, so no activity is needed, but
			// CitiesApplication.instance must already be set.
			with(CitiesApplication.instance.contentResolver) {
				val fileName = getDisplayName(uploadFile.uri)
				// getType returns null when the resolver cannot tell the MIME type. The !! then
				// throws NullPointerException, so the upload URI must resolve to a known type.
				val fileType = getType(uploadFile.uri)?.let { FileType.fromMimeType(it) }!!
				return MultipartBody.Part.createFormData(
					"file",
					fileName,
					UriRequestBody(fileType.mimeType.toMediaType(), this, uploadFile.uri)
				)
			}
		}

		/**
		 * To Form Fields
		 * -----------------
		 * Turn Upload Request Param into a map of form fields.
		 * Map represents a list of normal fields sent along the upload as a multi-part form request.
		 *
		 * @return Map of keys names in target API and their values.
		 */
		fun toFormFields() = FormMap().apply {
			val plainText = "text/plain".toMediaType()
			// Keys are the target API's field names. Both values are sent as plain text.
			put("ownerId", uploadFile.ownerId.toRequestBody(plainText))
			put("purpose", uploadFile.purpose.string.toRequestBody(plainText))
		}

	}

}
