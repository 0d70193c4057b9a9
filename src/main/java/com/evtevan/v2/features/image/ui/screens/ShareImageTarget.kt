/*
 * Receives the bitmap Glide loads for the share button and writes it as a JPEG, at quality 100,
 * into the external cache directory. It then exposes the file through a FileProvider URI and opens
 * a share chooser for it.
 */
package com.evtevan.v2.features.image.ui.screens

import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.evtevan.cities.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import androidx.core.content.FileProvider
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ShareImageTarget(private val activity: ImageDetailActivity) : CustomTarget<Any>() {

    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        // The cast holds because the request is built with asBitmap; shareBitmap does not use the
        // transition.
        shareBitmap((resource as Bitmap), transition)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    fun shareBitmap(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val fileName = "image_" + System.currentTimeMillis() + ".jpeg"
        val fileToShare = File(activity.externalCacheDir, fileName)
        try {
            val out = FileOutputStream(fileToShare)
            val written = resource.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.close()
            // A failed compress or an IOException deletes the partial file and returns without
            // opening the chooser.
            if (!written) {
                fileToShare.delete()
                return
            }
        } catch (e: IOException) {
            e.printStackTrace()
            fileToShare.delete()
            return
        }

        // getUriForFile throws unless the file lies under a path configured for this authority.
        val imageUri = FileProvider.getUriForFile(
            activity,
            "com.evtevan.cities.provider",
            fileToShare
        )
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            // Setting the URI as clipData as well lets the grant flags reach the app picked in the
            // chooser.
            clipData = ClipData.newRawUri("", imageUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, imageUri)
        }
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_image)))
    }
}
