/*
 * Describes a file to upload: its purpose, its owner's id and its Uri. The size limit comes only
 * from the purpose.
 */
package app.upload

import android.net.Uri

data class UploadFile(
        val purpose: Purpose,
        val ownerId: String,
        val uri: Uri
) {
    val maxSize: Double
        get() = when (purpose) {
            // POST_IMAGE allows 1024 * 1024 * 4.5 = 4,718,592, and every other purpose allows 1024
            // * 1024 * 10 = 10,485,760. The property is a Double because of the 4.5 factor.
            Purpose.POST_IMAGE -> (1024 * 1024 * 4.5)
            else -> (1024 * 1024 * 10).toDouble()
        }

    /**
     * string holds each purpose's hyphenated text form, separate from the constant's name.
     */
    enum class Purpose(val string: String) {
        ARTICLE_BANNER("article-banner"),
        ARTICLE_CONTENT_IMAGE("article-content-image"),
        CITY_PROFILE_IMAGE("city-profile-image"),
        EVENT_BANNER("event-banner"),
        EVENT_FILE("event-file"),
        PAGE_ALBUM_IMAGE("page-album-image"),
        PAGE_BANNER("page-banner"),
        PAGE_CONTACT_IMAGE("page-contact-image"),
        PAGE_DESCRIPTION_IMAGE("page-description-image"),
        PAGE_FILE_SYSTEM("page-file-system"),
        PAGE_HIGHLIGHTED_IMAGE("page-highlighted-image"),
        PAGE_PROFILE_IMAGE("page-profile-image"),
        POST_FILE("post-file"),
        POST_IMAGE("post-image"),
        TEXT_CONTENT_IMAGE("text-content-imag"),
        USER_PROFILE_IMAGE("user-profile-image"),
        WEBSITE_FAV_ICON("website-fav-icon"),
        WEBSITE_LOGO("website-logo")
    }
}
