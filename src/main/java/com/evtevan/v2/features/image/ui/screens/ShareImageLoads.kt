package com.evtevan.v2.features.image.ui.screens

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evtevan.cities.CitiesApplication

/** Loads the bitmap and hands it to [target], which shares it. */
fun RequestBuilder<Bitmap>.into(target: ShareImageTarget): ShareImageTarget {
    into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) =
            target.shareBitmap(resource, transition)

        override fun onLoadCleared(placeholder: Drawable?) = target.onLoadCleared(placeholder)
    })
    return target
}

/** The environment the app talks to, under the name the image screen reads. */
fun CitiesApplication.getEnvironment() = environment
