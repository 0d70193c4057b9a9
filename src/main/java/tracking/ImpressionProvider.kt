package tracking

import app.insights.StatEvent

/** A screen whose visit is logged as an impression; null logs nothing. */
internal interface ImpressionProvider {

    fun impression(): StatEvent?
}
