package config

/**
 * What a shared link points at; AppEnvironment.shareUrl turns each into the public web address.
 */
sealed class DeepLink {
    data class Post(val postId: String) : DeepLink()
    data class Page(val pageId: String) : DeepLink()
    data class City(val cityId: String) : DeepLink()
    data class Article(val articleId: String) : DeepLink()
    data class Event(val eventId: String) : DeepLink()
    data class Contact(val pageId: String, val contactId: String) : DeepLink()
    data class Folder(val pageId: String, val fileId: String) : DeepLink()
    data class Album(val pageId: String, val albumId: String) : DeepLink()
}
