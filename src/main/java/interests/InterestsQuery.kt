package interests

/**
 * The query for the interests that a user can pick.
 */
interface InterestsQuery {

    /** Names no filter: the whole list of interests is loaded. */
    data object Query
}
