package decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** The divider drawn between the rows of a page's shortcut list. */
class ShortcutDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
