/*
 * Stores theme colors as resolved color ints and a list of entity strings, and can be passed
 * through Parcels by the parcelize-generated code. defaultTheme builds one from app resources.
 */
package theme

import android.os.Parcelable
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import androidx.core.content.ContextCompat
import kotlinx.parcelize.Parcelize

@Parcelize
data class ThemeBackend(
  val colorPrimary: Int,
  val colorOnPrimary: Int,
  val colorGradientStart: Int,
  val colorGradientEnd: Int,
  val entitiesUsing: List<String>
) : Parcelable {

  companion object {
    /**
     * Uses colorPrimary for both primary and gradient start, white for onPrimary, colorMain for
     * gradient end, and an empty entity list.
     */
    fun defaultTheme(): ThemeBackend {
      return ThemeBackend(
        colorPrimary = ContextCompat.getColor(CitiesApplication.getInstance(), R.color.colorPrimary),
        colorOnPrimary = ContextCompat.getColor(CitiesApplication.getInstance(), R.color.white),
        colorGradientStart = ContextCompat.getColor(CitiesApplication.getInstance(), R.color.colorPrimary),
        colorGradientEnd = ContextCompat.getColor(CitiesApplication.getInstance(), R.color.colorMain),
        entitiesUsing = ArrayList(0)
      )
    }
  }

}
