/*
 * Builds its layout in code: a scroll view holds a vertical list, and each piece of the loaded
 * city is appended to it as one padded text row. The city id comes from the "id" extra that start
 * puts in. The city is loaded in the lifecycle scope, and a failed load shows a single error row
 * instead.
 */
package citysettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.city.usecase.CityInfoUseCase
import app.either.Either
import app.failure.Failure
import app.model4.City
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import graphics.utils.dpToPx
import java.text.NumberFormat
import kotlinx.coroutines.launch

/** The information of the city whose id its intent carries, as CityInfoUseCase loads it: its name, address, population and page. */
class CityInfoActivity : AppCompatActivity() {

    lateinit var cityInfoUseCase: CityInfoUseCase

    private lateinit var content: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so cityInfoUseCase is set before the load below
        // reads it.
        CitiesApplication.instance().appComponent.injectCityInfo(this)
        super.onCreate(savedInstanceState)
        content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(16.dpToPx(), 16.dpToPx(), 16.dpToPx(), 16.dpToPx())
        }
        setContentView(ScrollView(this).apply { addView(content) })
        // Without an id the activity closes at once; finish returns Unit, so the return also
        // leaves onCreate.
        val cityId = intent.getStringExtra("id") ?: return finish()
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            when (val result = cityInfoUseCase.execute(CityInfoUseCase.Request(cityId)) as Either<Failure, City>) {
                is Either.Left -> show(getString(R.string.dialog_error_general_check_connection))
                is Either.Right -> showCity(result.b)
            }
        }
    }

    private fun showCity(city: City) {
        title = city.name
        show(city.name)
        city.address?.let { show(it.label) }
        // Formatted with the default locale's grouping, so 1234567 may show as 1,234,567 before it
        // fills the string's placeholder.
        city.population?.let { show(getString(R.string.city_info_population, NumberFormat.getIntegerInstance().format(it))) }
        show(city.cityPage.name)
    }

    private fun show(text: String) = content.addView(TextView(this).apply {
        this.text = text
        setPadding(0, 8.dpToPx(), 0, 8.dpToPx())
    })

    companion object {
        fun start(context: Context, cityId: String) =
            context.startActivity(Intent(context, CityInfoActivity::class.java).putExtra("id", cityId))
    }
}
