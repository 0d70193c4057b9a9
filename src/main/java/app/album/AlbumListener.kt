package app.album

/** The gallery screen's listener, as the gallery adapters keep it. */
interface AlbumListener : Album
