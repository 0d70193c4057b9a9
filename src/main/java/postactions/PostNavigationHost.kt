package postactions

import android.content.Intent
import app.extensions.getContextOrNull
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import com.evtevan.v2.main.ui.screens.MainActivity

/** A post screen that leaves for a page, or back to the app's overview. */
interface PostNavigationHost {
    fun openPage(caller: Any, isFromShortLink: Boolean, pageId: String, target: String) {
        val context = caller.getContextOrNull() ?: return
        PageDetailActivityV2.start(context, pageId, isFromShortLink)
    }

    fun openOverview(caller: Any) {
        val context = caller.getContextOrNull() ?: return
        context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }
}
