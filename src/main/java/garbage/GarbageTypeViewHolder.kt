package garbage

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.area.GarbageTypeSetting
import app.theme.ThemeColors
import com.evtevan.cities.R

/** A garbage type row of a connected area: the type's colour beside its name. */
class GarbageTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val colorView: View = view.findViewById(R.id.garbage_type_color)
    private val nameView: TextView = view.findViewById(R.id.garbage_type_name)

    fun bind(setting: GarbageTypeSetting, theme: ThemeColors) {
        colorView.setBackgroundColor(setting.backgroundColor)
        nameView.text = setting.displayName
        nameView.setTextColor(theme.textColor)
    }
}
