package app.media

import android.net.Uri

/**
 * An identified item that also carries an Android Uri.
 */
interface IdentifiedUriItem : IdentifiedItem {
    val uri: Uri
}
