package feed

/** A feed list whose post rows report the reactions the user adds or removes. */
interface ReactionListener
