package follow

/** Handles the follow (interest) actions of a feed's rows; the screen hands it to the adapter. */
interface FollowController
