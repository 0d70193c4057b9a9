package app.config

/** The URL helpers of UrlUtilsKt, in the receiver form that the Kotlin callers use. */
fun String.toPublicUrl(): String = UrlUtilsKt.toPublicUrl(this)

fun String.toDigestUrl(digest: String?): String = UrlUtilsKt.toDigestUrl(this, digest)
