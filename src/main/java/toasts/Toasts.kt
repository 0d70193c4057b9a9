package toasts

import android.content.Context
import android.widget.Toast
import com.shashank.sony.fancytoastlib.FancyToast

/** The app's styled toasts: a message shown as a success or an error. */
object Toasts {

    const val SUCCESS = FancyToast.SUCCESS

    const val ERROR = FancyToast.ERROR

    fun make(context: Context, message: String, duration: Int, type: Int, androidIcon: Boolean): Toast =
        FancyToast.makeText(context, message, duration, type, androidIcon)
}
