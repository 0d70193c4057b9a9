package dialogs

import androidx.annotation.DrawableRes
import app.ui2.TextHolder
import com.evtevan.cities.core.ui.screens.ProceedFragment

/**
 * A dialog with an icon, a title and a text, closed with OK: the reactions prompt, which reports its OK under the
 * request code that its screen reads (15).
 */
object PromptDialog {

    fun showDialog(caller: Any, @DrawableRes icon: Int, title: TextHolder, spannableText: TextHolder) =
        ProceedFragment.show(
            caller,
            ProceedFragment.DialogData(title = title, text = spannableText, proceed = TextHolder(android.R.string.ok))
                .withAction(15)
                .withImage(icon),
        )
}
