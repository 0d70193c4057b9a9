package callbacks

/** The adapter of a screen's list of posts and events, which the screen hands the list's changes to. */
interface EventAdapterRef
