/*
 * Renders a notification time as text over a ripple background. The wording is chosen from
 * daysBefore (same day, one day before, or several days before), and the time inside the result is
 * made bold. bindDateTime applies the theme and then calls formatNotificationTime, which can also
 * be called on its own with any Context.
 */
package app.ui.items4

import app.extensions.findRange
import app.extensions.setSpanIfValid
import app.theme.ThemeColors
import app.area.NotificationDateTime
import app.span.BoldSpan
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.TextView

class NotificationTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up once when the holder is created and reused on every bind.
     */
    private val dateView = itemView.findViewById<TextView>(R.id.date_text_view)

    /**
     * The ripple background is set only when the root view is a ConstraintLayout; any other root
     * keeps its existing background.
     */
    fun bindDateTime(notificationDateTime: NotificationDateTime, theme: ThemeColors) {
        (itemView as? ConstraintLayout)?.background = theme.createRippleDrawableWithDefaults(
            normalColor = theme.surfaceColor
        )

        dateView.text = formatNotificationTime(itemView.context, notificationDateTime)
    }

    fun formatNotificationTime(
        context: Context,
        globalNotificationTime: NotificationDateTime
    ): CharSequence {

        // Any daysBefore other than 0 or 1, including negative values, takes the "more" format;
        // for example, daysBefore 3 passes the time and the string "3" as its two arguments.
        val string = when (globalNotificationTime.daysBefore) {
            0 -> context.getString(
                R.string.notifications_settings__time_format_0,
                globalNotificationTime.time
            )
            1 -> context.getString(
                R.string.notifications_settings__time_format_1,
                globalNotificationTime.time
            )
            else -> context.getString(
                R.string.notifications_settings__time_format_more,
                globalNotificationTime.time,
                globalNotificationTime.daysBefore.toString()
            )
        }

        val spannable = SpannableString(string)
        // Bold is applied over the range where the time text appears inside the formatted string,
        // as located by findRange.
        spannable.setSpanIfValid(
            BoldSpan(),
            string.findRange(globalNotificationTime.time),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }
}
