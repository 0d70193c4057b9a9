/*
 * Describes an organization's image as either a URL or a drawable resource and loads it into an
 * image view through ImageLoader. load prefers the URL, falls back to the resource unless it is
 * -1, and otherwise clears the view and reports false. The companion's helpers accept a null view
 * or organization, and loadOrHide uses the result to show or hide the view. It is Parcelable,
 * writing the resource id and then the URL.
 */
package app.config

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import app.imaging.ImageLoader

class Organization(

        @DrawableRes
        private var resId: Int,

        private var url: String?

) : Parcelable {

    constructor(resId: Int) : this(resId, null)

    /**
     * Returns true as soon as a loader call is made, whatever that call does; only the case with
     * neither a URL nor a resource returns false.
     */
    fun load(imageLoader: ImageLoader, iv: AppCompatImageView, options: ImageLoader.ImageOptions = ImageLoader.ImageOptions()): Boolean { when {
        url != null -> imageLoader.loadPlainImageFromUrl(iv, url!!, options)
        resId != -1 -> imageLoader.loadImageFromResource(iv, resId, options)
        else -> {
            iv.setImageBitmap(null)
            return false
        }
    }.run {
        return true
    } }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order must match createFromParcel, which reads the int first and then the nullable
        // string.
        dest.writeInt(resId)
        dest.writeString(url)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Organization> {
            override fun createFromParcel(parcel: Parcel) = Organization(parcel.readInt(), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<Organization>(size)
        }

        /**
         * Gives false when either the view or the organization is null, so loadOrHide then hides a
         * view that is present.
         */
        fun tryLoad(imageLoader: ImageLoader, org: Organization?, iv: AppCompatImageView?) =
                iv?.run { org?.load(imageLoader, this) } ?: false

        fun loadOrHide(imageLoader: ImageLoader, org: Organization?, iv: AppCompatImageView?) {
            tryLoad(imageLoader, org, iv)
                    .also { res ->
                        iv?.apply {
                            visibility = if (res) View.VISIBLE
                            else View.GONE
                        }
                    }
        }
    }
}
