package app.upload

/** What the storage answers for an uploaded file. */
typealias FileUploadResult = UploadResponse
