package app.entity

import kotlinx.parcelize.Parcelize

/** A yes/no parameter of a query, written as `<name>=true|false` (the location flag by default). */
@Parcelize
class BooleanParam(private val value: Boolean, private val name: String = "location") : BaseQueryParams() {

    override fun getValue2(): String = "$name=$value"
}
