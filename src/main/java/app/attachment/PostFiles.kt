package app.attachment

import app.files.File2
import app.upload.UploadResponse

/** The uploaded file as a file of a post, at its storage address. */
fun postFileOf(upload: UploadResponse) = File2(
    title = upload.title,
    fileType = upload.fileType,
    pageCount = null,
    previewImage = null,
    size = upload.size,
    uploader = upload.uploader,
    url = upload.s3.location
)
