/*
 * Identified item that additionally exposes a Uri alongside its UUID.
 */
package app.media;

import android.net.Uri;

public interface IdentifiedUriItem extends IdentifiedItem {
    Uri getUri();
}
