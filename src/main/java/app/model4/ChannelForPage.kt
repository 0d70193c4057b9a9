/*
 * Groups an id, name, acronym, optional profile image and an untyped channel list.
 */
package app.model4

import app.image.ImageV2

data class ChannelForPage(
    val acronym: String,
    val channels: List<*>,
    val id: String,
    val name: String,
    val profileImage: ImageV2?
)
