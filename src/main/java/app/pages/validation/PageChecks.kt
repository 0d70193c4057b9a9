package app.pages.validation

// These hooks perform no checks beyond requiring a non-null pageId.
internal object PageChecks {

    /**
     * The String parameter type is the only check. None of these bodies call the listener.
     */
    fun checkPageIdForLike(listener: EventsListener, pageId: String) {
    }

    fun checkPageIdForShare(listener: EventsListener, pageId: String) {
    }

    fun checkPageIdForFollow(listener: EventsListener, pageId: String) {
    }

    fun checkPageIdForUnfollow(listener: EventsListener, pageId: String?) {
    }
}
