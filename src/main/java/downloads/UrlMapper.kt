package downloads

/** Injected into the home feed beside the image mapper; the feed itself calls none of its members. */
class UrlMapper
