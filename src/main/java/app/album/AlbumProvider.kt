package app.album

/** An adapter that hands its photo and album items the gallery's click listener. */
interface AlbumProvider {

    val album: Album?
}
