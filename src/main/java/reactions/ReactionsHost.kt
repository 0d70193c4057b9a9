package reactions

/** The screen that a feed's post rows show their reactions on. */
interface ReactionsHost
