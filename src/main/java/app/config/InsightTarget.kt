/*
 * Models four kinds of insight target: a city, an organization, a website and page insights. Every
 * target carries the owning organization id, the other three add their own id, and only toString
 * is overridden, printing the kind and its ids.
 */
package app.config

sealed interface InsightTarget {

    data class CityTarget(
        val organizationId: String,
        val cityId: String,
    ) : InsightTarget {
        override fun toString(): String =
            "City(organizationId=$organizationId, cityId=$cityId)"
    }

    data class OrganizationTarget(
        val organizationId: String,
    ) : InsightTarget {
        override fun toString(): String =
            "Organization(organizationId=$organizationId)"
    }

    data class WebsiteTarget(
        val organizationId: String,
        val websiteId: String,
    ) : InsightTarget {
        override fun toString(): String =
            "Website(organizationId=$organizationId, websiteId=$websiteId)"
    }

    data class PageInsightsTarget(
        val organizationId: String,
        val pageId: String,
    ) : InsightTarget {
        override fun toString(): String =
            "PageInsights(organizationId=$organizationId, pageId=$pageId)"
    }
}
