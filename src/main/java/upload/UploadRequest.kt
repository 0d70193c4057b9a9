package upload

import app.errorfilter.UriRequestBody
import app.extensions.getDisplayName
import app.media2.FileType
import network.FormValue
import network.MultipartPart
import form.FormMap
import app.imaging.ApiContract
import app.upload.UploadFile
import com.evtevan.cities.CitiesApplication

/**
 * Upload Request
 * ------------------
 * Contract for a request that uploads a single file as a multi-part form upload.
 */
interface UploadRequest : ApiContract {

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
		fun buildFilePart(): MultipartPart.FilePart {
			// Uses the application's content resolver, so no activity is needed, but
			// CitiesApplication.instance must already be set.
			with(CitiesApplication.instance.contentResolver) {
				val fileName = getDisplayName(uploadFile.uri)
				// getType returns null when the resolver cannot tell the MIME type. The !! then
				// throws NullPointerException, so the upload URI must resolve to a known type.
				val fileType = getType(uploadFile.uri)?.let { FileType.fromMimeType(it) }!!
				return MultipartPart.FilePart.create(
					"file",
					fileName,
					UriRequestBody(fileType, this, uploadFile.uri)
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
			// Keys are the target API's field names. Both values are sent with
			// MultipartPart.defaultType.
			put("ownerId", FormValue.create(uploadFile.ownerId, MultipartPart.defaultType))
			put("purpose", FormValue.create(uploadFile.purpose.value, MultipartPart.defaultType))
		}

	}

}
