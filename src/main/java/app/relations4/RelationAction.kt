package app.relations4

/**
 * The user's answers to a relation request, under the name the request dialog gives them: each is
 * the matching [Relation] singleton.
 */
object RelationAction {
    /** Accepts the request: the two entities become related. */
    val RelateTo: Relation = Relation.RelateTo.INSTANCE

    /** Declines the request: the pending relation is removed. */
    val DeleteRelation: Relation = Relation.DeleteRelation.INSTANCE
}
