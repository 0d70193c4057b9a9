/*
 * Creates uniquely named upload files under the app cache and turns them into content URIs through
 * FileProvider, using the provider's path configuration. The instance methods take the application
 * context from CitiesApplication and pass it to companion functions that accept an explicit
 * Context, so both forms give the same result. createContentUri chains the two steps: it builds a
 * file path and converts it to a URI. deleteUpload later removes what that URI points to.
 */
package com.evtevan.cities.core.data

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import app.config.TimeZones
import app.media2.FileType
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import java.io.File
import java.time.LocalDateTime
import java.util.UUID

class CitiesFileProvider : FileProvider(R.xml.cities_paths) {

    fun createUploadFile(citiesMimeType: FileType): File {
        return Companion.createUploadFile(
            CitiesApplication.getInstance().applicationContext,
            citiesMimeType
        )
    }


    fun deleteUpload(uri: Uri) {
        Companion.deleteUri(
            CitiesApplication.getInstance().applicationContext, uri
        )
    }

    fun toContentUri(file: File): Uri {
        return Companion.toContentUri(
            CitiesApplication.getInstance().applicationContext,
            file
        )
    }

    fun createContentUri(citiesMimeType: FileType): Uri {
        return Companion.createContentUri(
            CitiesApplication.getInstance().applicationContext, citiesMimeType
        )
    }

    companion object {
        fun createUploadFile(context: Context, citiesMimeType: FileType): File {
            // Upload files live in cache/uploads; mkdirs creates the folder on first use and does
            // nothing if it already exists.
            val pathToUpload = File(context.cacheDir, "uploads/")
            pathToUpload.mkdirs()
            val dateFormat = TimeZones.DateFormats.fileStamp
            val dateString = dateFormat.format(LocalDateTime.now())
            // The name is a random UUID, the time stamp and the type's extension; only a path is
            // built here, no file is written.
            val randomFilename = "${UUID.randomUUID()}_${dateString}.${citiesMimeType.getExtension()}"
            var file = File(pathToUpload, randomFilename)
            var iteration = 0
            // On a name clash a counter goes after the extension, e.g. if X.jpg exists the result
            // is X.jpg_1, then X.jpg_2.
            while (file.exists()) {
                iteration++
                file = File(pathToUpload, "${randomFilename}_$iteration")
            }

            return file
        }

        fun deleteUri(context: Context, uri: Uri){
            // Deletion goes through the content resolver with no selection, so the provider that
            // owns the URI decides what is removed.
            context.contentResolver.delete(
                uri,
                null,
                null
            )
        }

        fun toContentUri(context: Context, file: File): Uri {
            // getUriForFile throws IllegalArgumentException for a file outside the configured
            // paths, and the authority must match the provider's registration.
            return getUriForFile(
                context,
                "com.evtevan.cities.provider",
                file
            )
        }

        fun createContentUri(context: Context, citiesMimeType: FileType) =
            toContentUri(context, createUploadFile(context, citiesMimeType))
    }
}
