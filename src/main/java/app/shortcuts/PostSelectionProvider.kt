package app.shortcuts

/** An adapter that hands its post selection row's taps on to a listener. */
interface PostSelectionProvider {

    val postSelectionPopUpListener: PostSelectionPopUpListener?
}
