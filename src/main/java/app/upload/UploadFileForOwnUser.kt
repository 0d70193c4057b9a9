/*
 * Holds an upload's purpose and file Uri without an owner id; toUploadFile adds that id.
 */
package app.upload

import android.net.Uri

data class UploadFileForOwnUser(
        val purpose: UploadFile.Purpose,
        val file: Uri
)
