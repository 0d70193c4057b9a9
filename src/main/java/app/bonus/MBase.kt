package app.bonus

import app.query2.EntityRef

/**
 * A filter that builds its query JSON as [queryJson], with the writers of [FilterBase] called on
 * the builder.
 */
abstract class MBase : FilterBase() {

    abstract val queryJson: String

    override fun getValue2(): String = queryJson

    @JvmName("appendFilterTo")
    protected fun StringBuilder.appendFilter(entityRef: EntityRef?, entityIdFieldName: String) =
        appendFilter(this, entityRef, entityIdFieldName)

    @JvmName("appendFollowingTo")
    protected fun StringBuilder.appendFollowing(following: UserDataPair?) = appendFollowing(this, following)
}
