package app.picker

/**
 * Where the image picker gets a picture from: an app that holds photos, or the camera.
 */
enum class PickSource {
    PHOTO,
    TAKE_PICTURE
}
