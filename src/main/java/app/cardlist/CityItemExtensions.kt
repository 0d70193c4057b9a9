package app.cardlist

import android.graphics.drawable.Drawable
import app.citydetail.VHUCityDetailHeader
import app.citydetail.VHUCityItem
import app.model4.City
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder

/** True when both rows show the same city content (equals compares only the id and flags). */
fun VHUCityItem.matchesContent(other: VHUCityItem): Boolean = cityData == other.cityData

/** The header's city under the getter name the city card reads. */
fun VHUCityDetailHeader.getCity(): City = city

/** A fresh themed background for a city row. */
fun AbstractThemedImageLoaderViewHolder.createBackground(): Drawable = createBackgroundDrawable()

/** The city's banner images, which the city card shows the first of. */
val City.images: List<app.image.ImageV2>
    get() = bannerImages.filterIsInstance<app.image.ImageV2>()
