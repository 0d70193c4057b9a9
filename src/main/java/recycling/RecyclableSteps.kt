package recycling

/** The recycle step of a holder: it lets go of what it holds and of the state of its last bind. */
fun Recyclable.bindRecycle() {
    onRecycled()
    clearState()
}

/** A holder's row came on screen; its last bind already put everything in place, so nothing is to do. */
fun Recyclable.attach() = Unit

/** A holder's row left the screen: it lets go of the rows it added to its own views. */
fun Recyclable.detach() = unbindViews()
