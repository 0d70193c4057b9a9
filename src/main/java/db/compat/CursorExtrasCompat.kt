/*
 * Java-callable static forwarder that attaches an extras Bundle to a Cursor.
 */
package db.compat

import android.database.Cursor
import android.os.Bundle

object CursorExtrasCompat {
    @JvmStatic
    fun setExtras(
        cursor: Cursor,
        extras: Bundle,
    ): Unit {
        cursor.setExtras(extras)
    }
}
