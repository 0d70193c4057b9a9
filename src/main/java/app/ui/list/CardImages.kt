package app.ui.list

import app.image.ImageV2
import com.bumptech.glide.Glide

/** Starts loading a card's image ahead of its views, so the view that shows it takes it from Glide's cache. */
fun ThemedCardHolder.loadImage(image: ImageV2?) {
    val url = image?.url ?: return
    Glide.with(rootView).load(url).preload()
}
