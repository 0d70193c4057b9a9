/*
 * Holds text either as a literal CharSequence or as a string resource id, where -1 means no
 * resource. It writes that text into a TextView or resolves it to a String. Every method prefers
 * the literal text over the id. applyAndShow and the companion helpers also set the view's
 * visibility and report whether text was shown.
 */
package app.ui2

import android.content.Context
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
class TextHolder(
    val text: CharSequence? = null,
    @StringRes val resId: Int = -1,
) : Parcelable {

    constructor(text: CharSequence?) : this(text, -1)

    constructor(@StringRes resId: Int) : this(null, resId)

    fun applyTo(view: TextView?) {
        when {
            text != null -> view?.text = text
            resId != -1 -> view?.setText(resId)
            else -> {
                // Unlike applyAndShow, an empty holder only blanks the text and leaves visibility
                // unchanged.
                view?.text = ""
            }
        }
    }

    fun applyAndShow(view: TextView?): Boolean {
        // A null view returns false without hiding anything.
        if (view == null) return false
        when {
            text != null -> {
                view.text = text
                view.visibility = View.VISIBLE
            }

            resId != -1 -> {
                view.setText(resId)
                view.visibility = View.VISIBLE
            }

            else -> {
                view.visibility = View.GONE
                return false
            }
        }
        return true
    }

    fun resolve(ctx: Context): String? = when {
        text != null -> text.toString()

        resId != -1 -> ctx.getString(resId)

        else -> null
    }

    companion object {
        /** applyOrHide under the name the card items use. */
        @JvmStatic
        fun bind(textHolder: TextHolder?, view: TextView?) = applyOrHide(textHolder, view)

        @JvmStatic
        fun applyOrHide(
            textHolder: TextHolder?,
            view: TextView?,
        ) = if (textHolder != null) {
            textHolder.applyAndShow(view)
        } else {
            // A null holder hides the view, just as an empty holder would.
            view?.visibility = View.GONE
            false
        }
    }
}
