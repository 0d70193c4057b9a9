package app.event

/**
 * A step of the post editor's list of media and states (uploads, moves, submit results) that the
 * editor screens react to.
 */
interface ListAction
