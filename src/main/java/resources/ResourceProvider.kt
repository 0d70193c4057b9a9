package resources

/** The photo album screen's resource provider is the app's image loader (PhotoAlbumActivityInjector hands it one). */
typealias ResourceProvider = app.image3.ImageLoader
