package bridge

/**
 * The calls that a web page makes on the app through its JavaScript bridge: an element was
 * changed or added, a post was created (with the server's message), or the page asks to close.
 */
interface WebBridgeCallback {

    fun onModifyElement(success: String)

    fun onAddElement(success: String)

    fun createPostResponse(msg: String) {}

    fun onClose()
}
