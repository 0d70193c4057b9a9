package citysettings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

/** Shows the information of the city whose id its intent carries. */
class CityInfoActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("id").orEmpty() })
    }

    companion object {
        fun start(context: Context, cityId: String) =
            context.startActivity(Intent(context, CityInfoActivity::class.java).putExtra("id", cityId))
    }
}
