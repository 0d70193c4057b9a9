package app.extensions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import java.io.Serializable

/**
 * Extension function on a `Bundle?` to retrieve a list of `Parcelable` objects
 * stored under the given [key]. On API 33 and above the expected class [parcelable]
 * is passed on to the typed lookup.
 *
 * If the bundle is null or does not contain a valid list, this function returns null.
 *
 * @param key The key associated with the `Parcelable` ArrayList in the Bundle.
 * @param parcelable The expected class type of the `Parcelable` elements.
 * @return The list of `Parcelable` objects, or null if the bundle is null or does not contain the key.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Bundle?.getParcelableArrayListCompat(key: String, parcelable: Class<T>): List<T>? {
    // If the bundle is null, return null immediately
    if (this == null) return null

    // Get the ParcelableArrayList from the bundle
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // From API 33 the expected class is passed to the typed lookup. Below that the class
        // argument is ignored and the elements are not checked.
        BundleCompat.getParcelableArrayList(this, key, parcelable as Class<out Parcelable>) as List<T>?
    } else {
        getParcelableArrayList<Parcelable>(key) as List<T>?
    }
}

/** [getParcelableArrayListCompat] in call form, for callers that pass the bundle as an argument. */
@JvmName("getParcelableArrayListCompatOf")
fun <T> getParcelableArrayListCompat(bundle: Bundle?, key: String, parcelable: Class<T>): List<T>? =
    bundle.getParcelableArrayListCompat(key, parcelable)

/**
 * Extension function on a `Bundle?` to retrieve an array of `Parcelable` objects
 * stored under the given [key]. On API 33 and above the expected class [parcelable]
 * is passed on to the typed lookup.
 *
 * If the bundle is null or does not contain a valid array, this function returns null.
 *
 * @param key The key associated with the `Parcelable` array in the Bundle.
 * @param parcelable The expected class type of the `Parcelable` elements.
 * @return The array of `Parcelable` objects, or null if the bundle is null or does not contain the key.
 */
fun Bundle?.getParcelableArrayCompat(key: String, parcelable: Class<*>): Array<Parcelable?>? {
    // If the bundle is null, return null immediately
    if (this == null) return null

    // Get the Parcelable array from the bundle
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // As above, the class argument only matters from API 33; older APIs do an untyped lookup.
        BundleCompat.getParcelableArray(this, key, parcelable as Class<out Parcelable>)
    } else {
        getParcelableArray(key)
    }
}

fun <T> Bundle?.getParcelableCompat(key: String, parcelable: Class<T>): T? {
    // If the bundle is null, return null immediately
    if (this == null) return null

    // Get the Parcelable from the bundle, typed as the class asked for
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        BundleCompat.getParcelable(this, key, parcelable)
    } else {
        @Suppress("UNCHECKED_CAST")
        getParcelable<Parcelable>(key) as T?
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Bundle?.getSerializableCompat(key: String, serializable: Class<T>): T? {
    // If the bundle is null, return null immediately
    if (this == null) return null

    // Get the Serializable from the bundle, typed as the class asked for
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, serializable as Class<Serializable>) as T?
    } else getSerializable(key) as? T
}
