package app.coupons2

import app.api2.HttpMethod
import app.endpoints.PathBuilder
import requests.RequestPathBuilder

/** The PDF of the garbage calendar of one calendar provider. */
class GarbageCalendarPdfPath(private val calendarProviderId: String) : RequestPathBuilder() {

    override fun getPath(method: HttpMethod): String =
        PathBuilder.buildPath("garbagecalendars/", calendarProviderId, "pdf")
}
