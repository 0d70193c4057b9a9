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
fun Bundle?.getParcelableArrayListCompat(key: String, parcelable: Class<*>): List<*>? {
    // If the bundle is null, return null immediately
    if (this == null) return null

    // Get the ParcelableArrayList from the bundle
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // From API 33 the expected class is passed to the typed lookup. Below that the class
        // argument is ignored and the elements are not checked.
        BundleCompat.getParcelableArrayList(this, key, parcelable as Class<out Parcelable>)
    } else {
        getParcelableArrayList<Parcelable>(key)
    }
}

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

fun Bundle?.getParcelableCompat(key: String, parcelable: Class<*>): Parcelable? {
    // If the bundle is null, return null immediately
    if (this == null) return null

    // Get the Parcelable from the bundle
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The cast is needed because the class is Class<*>, so the typed lookup's result is not
        // statically a Parcelable.
        BundleCompat.getParcelable(this, key, parcelable as Class<out Parcelable>)
    } else {
        getParcelable<Parcelable>(key)
    }
}

fun Bundle?.getSerializableCompat(key: String, serializable: Class<*>): Serializable? {
    // If the bundle is null, return null immediately
    if (this == null) return null

    // Get the Serializable from the bundle
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The unchecked cast lets Class<*> be passed where the API 33 typed getSerializable needs
        // Class<Serializable>. On older APIs, as? gives null for a value that is not Serializable.
        getSerializable(key, serializable as Class<Serializable>)
    } else getSerializable(key) as? Serializable
}
