package app.files

import app.upload.UploadResponse

/** Turns an upload's response into the file that a post links to. */
object FileMapper {

    /** The uploaded file: its name as title, its type, size and uploader, served where it was stored. */
    fun toFile(response: UploadResponse): File2 = File2(
        title = response.fileName,
        fileType = response.fileType,
        pageCount = null,
        previewImage = null,
        size = response.size,
        uploader = response.uploader,
        url = response.s3.location
    )
}
