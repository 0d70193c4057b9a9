package com.evtevan.v2.features.image.ui.screens

import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.evtevan.cities.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import k2.c_2
import l2.b_2

class ShareImageTarget(private val activity: ImageDetailActivity) : c_2<Any>() {

    override fun c(resource: Any, transition: b_2<in Any>?) {
        // The load must decode to a Bitmap; any other resource type throws on this cast.
        shareBitmap((resource as Bitmap), transition)
    }

    override fun f(placeholder: Drawable?) {}

    fun shareBitmap(resource: Bitmap, transition: b_2<in Bitmap>?) {
        // The timestamp in the name keeps each share in its own file in the external cache.
        val fileName = "image_" + System.currentTimeMillis() + ".jpeg"
        val fileToShare = File(activity.externalCacheDir, fileName)
        try {
            val out = FileOutputStream(fileToShare)
            resource.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val imageUri = d0.b_2.h(
            activity,
            "com.evtevan.cities.provider",
            fileToShare
        )
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            // The URI is set as clip data as well as EXTRA_STREAM so that the grant flags reach
            // the receiving app.
            clipData = ClipData.newRawUri("", imageUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, imageUri)
        }
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_image)))
    }
}
