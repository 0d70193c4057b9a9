package app.extensions

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics

/**
 * Singleton class to store and manage screen density (DPI) and scaled density (SP).
 *
 * This ensures consistent handling of dp-to-pixel, sp-to-pixel, and unit conversions.
 */
object DensityHolder {

    /**
     * Stores the screen density, representing how many pixels correspond to one DP unit.
     */
    var density = 1f
        /**
         * Both values stay 1 until refresh runs, so conversions made earlier treat one dp or sp as
         * one pixel.
         */
        private set

    /**
     * Stores the scaled density, which is used for font sizing (SP).
     * Adapts to the system font scaling settings — larger when user increases text size.
     */
    var scaledDensity = 1f
        /**
         * Only refresh can update these values.
         */
        private set

    /**
     * Refreshes the stored density and scaledDensity values from the given configuration.
     *
     * @param configuration The configuration to use; falls back to the context's configuration when null.
     */
    fun refresh(context: Context, configuration: Configuration?) {
        val finalConfiguration = configuration ?: context.resources.configuration

        // Read the screen density from the configuration
        density = finalConfiguration.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT

        // Store the current SP scale (adapts to user's system font scaling preferences)
        scaledDensity = density * finalConfiguration.fontScale
    }
}
