/*
 * Media item source that also exposes a Uri besides its id and title.
 */
package app.media;

import android.net.Uri;

public interface UriItem extends MediaItemSource {
    Uri getUri();
}
