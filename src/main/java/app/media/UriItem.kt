/*
 * A media source that also carries an Android Uri.
 */
package app.media

import android.net.Uri

interface UriItem : MediaItemSource {
    val uri: Uri
}
