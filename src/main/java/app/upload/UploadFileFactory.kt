/*
 * Builds an UploadFile from an own-user request plus the given owner id.
 */
package app.upload

fun UploadFileForOwnUser.toUploadFile(ownerId: String) =
        UploadFile(purpose, ownerId, file)
