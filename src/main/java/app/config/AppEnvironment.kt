/*
 * Maps each deployment environment to the hosts the app talks to and builds full web links from
 * typed targets. Every link builder starts from consoleBaseUrl or userWebBaseUrl and appends a
 * path; insightsUrlFor and buildUrl also pass their extra string s through toDigestUrl, while
 * mentionUrl and shareUrl do not. The host functions pick one fixed host for PRODUCTIVE and splice
 * the enum's string into the others. The properties at the end prefer a server set in the app's
 * resources over those computed hosts, reading that setting again on each access.
 */
package app.config

import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import config.DeepLink as ShareTarget
import config.WebLink as InterestListener
import mention.MentionData
import model.MentionType.CITY
import model.MentionType.PAGE

/**
 * Each constant carries the segment spliced into non-productive hosts, and fromString matches
 * against that same value.
 */
enum class AppEnvironment(val string: String) {
    DEV("dev"),
    STAGING("staging"),
    // for productive, url contains no env string
    PRODUCTIVE("");

    companion object {
        /**
         * Lookup is by exact, case-sensitive match on string; any other input makes fromString
         * return null.
         */
        private val map = values().associateBy(AppEnvironment::string)
        fun fromString(string: String) = map[string]
    }

    /**
     * Example: an OrganizationTarget with organizationId 7 yields consoleBaseUrl() followed by
     * /organizations/7/services, which then goes through toDigestUrl(s) and toPublicUrl.
     */
    fun insightsUrlFor(consoleFor: InsightTarget, s: String?) = when (consoleFor) {
        is InsightTarget.OrganizationTarget -> "${consoleBaseUrl()}/organizations/${consoleFor.organizationId}/services".toDigestUrl(s).toPublicUrl()
        is InsightTarget.PageInsightsTarget -> "${consoleBaseUrl()}/organizations/${consoleFor.organizationId}/pages/${consoleFor.pageId}/statistics".toDigestUrl(s).toPublicUrl()
        is InsightTarget.CityTarget -> "${consoleBaseUrl()}/organizations/${consoleFor.organizationId}/cities/${consoleFor.cityId}".toDigestUrl(s).toPublicUrl()
        is InsightTarget.WebsiteTarget -> "${consoleBaseUrl()}/organizations/${consoleFor.organizationId}/websites/${consoleFor.websiteId}".toDigestUrl(s).toPublicUrl()
    }

    /**
     * The mentioned item's id comes from subtitle, and the path segment from attachments, which
     * here holds the MentionType.
     */
    fun mentionUrl(mentionData: MentionData) = when (mentionData.attachments) {
        CITY -> "${userWebBaseUrl()}/cities/${mentionData.subtitle}".toPublicUrl()
        PAGE -> "${userWebBaseUrl()}/pages/${mentionData.subtitle}".toPublicUrl()
    }

    /**
     * Links are built under userWebBaseUrl with no toDigestUrl step; Contact, Folder and Album
     * nest under their owning page's path.
     */
    fun shareUrl(shareFor: ShareTarget) = when (shareFor) {
        is ShareTarget.Post -> "${userWebBaseUrl()}/posts/${shareFor.postId}".toPublicUrl()
        is ShareTarget.Page -> "${userWebBaseUrl()}/pages/${shareFor.pageId}".toPublicUrl()
        is ShareTarget.City -> "${userWebBaseUrl()}/cities/${shareFor.cityId}".toPublicUrl()
        is ShareTarget.Article -> "${userWebBaseUrl()}/articles/${shareFor.articleId}".toPublicUrl()
        is ShareTarget.Event -> "${userWebBaseUrl()}/events/${shareFor.eventId}".toPublicUrl()
        is ShareTarget.Contact -> "${userWebBaseUrl()}/pages/${shareFor.pageId}/contacts/${shareFor.contactId}/details".toPublicUrl()
        is ShareTarget.Folder -> "${userWebBaseUrl()}/pages/${shareFor.pageId}/files/${shareFor.fileId}".toPublicUrl()
        is ShareTarget.Album -> "${userWebBaseUrl()}/pages/${shareFor.pageId}/albums/${shareFor.albumId}".toPublicUrl()
    }

    /**
     * Most targets here sit under the /b/ prefix; City, GetPage and AccountSettings do not, so the
     * City path equals the one shareUrl builds before toDigestUrl is applied.
     */
    fun buildUrl(webFor: InterestListener, s: String?) = when (webFor) {
        is InterestListener.City -> "${userWebBaseUrl()}/cities/${webFor.cityId}".toDigestUrl(s).toPublicUrl()
        is InterestListener.Page -> "${userWebBaseUrl()}/b/pages/${webFor.pageId}".toDigestUrl(s).toPublicUrl()
        is InterestListener.PageAbout -> "${userWebBaseUrl()}/b/pages/${webFor.pageId}/about".toDigestUrl(s).toPublicUrl()
        is InterestListener.CreateEvent -> "${userWebBaseUrl()}/b/pages/${webFor.pageId}/create-event".toDigestUrl(s).toPublicUrl()
        is InterestListener.CreateArticle -> "${userWebBaseUrl()}/b/pages/${webFor.pageId}/create-article".toDigestUrl(s).toPublicUrl()
        is InterestListener.GetPage -> "${userWebBaseUrl()}/get-page/".toDigestUrl(s).toPublicUrl()
        is InterestListener.WasteCalendar -> "${userWebBaseUrl()}/b/cities/${webFor.cityId}/waste-management/areas/${webFor.areaId}/calendar/pdf".toDigestUrl(s).toPublicUrl()
        is InterestListener.AccountSettings -> "${userWebBaseUrl()}/user-settings".toDigestUrl(s).toPublicUrl()
    }

    fun apiBaseUrl() =
            if (this == PRODUCTIVE) "https://api.v2.townhub.example".toPublicUrl()
            else "https://api.${string}.townhub.example".toPublicUrl()

    fun legacyApiUrl() = "https://api$string.townhub.example".toPublicUrl()
    fun cdnBaseUrl() =
            if (this == PRODUCTIVE) "https://cdn.townhub.example".toPublicUrl()
            else "https://cdn.$string.townhub.example".toPublicUrl()
    fun consoleBaseUrl() =
            if (this == PRODUCTIVE) "https://console.townhub.example".toPublicUrl()
            else "https://console.$string.townhub.example".toPublicUrl()
    /**
     * Only STAGING gets its own host here; DEV falls through to the same host as PRODUCTIVE.
     */
    fun v1BaseUrl() =
            if (this == STAGING) "https://staging.v1.townhub.example"
            else "https://v1.townhub.example".toPublicUrl()

    fun userWebBaseUrl() =
            if (this == PRODUCTIVE) "https://townhub.example".toPublicUrl()
            else "https://user-web.${string}.townhub.example".toPublicUrl()

    /** The server from the settings (R.string.server_url) when one is set, for every host below. */
    private fun serverUrl(): String? =
        CitiesApplication.instance.getString(R.string.server_url).ifEmpty { null }

    /**
     * A configured server replaces the api host as it stands, keeping any trailing slash, unlike
     * baseUrl and cdnHost below.
     */
    val apiUrl: String get() = serverUrl() ?: apiBaseUrl()
    /**
     * apiHost and baseHost return the same value as apiUrl, so a change to apiUrl reaches all
     * three.
     */
    val apiHost: String get() = apiUrl
    val baseHost: String get() = apiUrl
    /** Without the setting's trailing slash, as [v1BaseUrl] is: its callers append "/". */
    val baseUrl: String get() = serverUrl()?.trimEnd('/') ?: v1BaseUrl()
    /** Without the setting's trailing slash, as [cdnBaseUrl] is: its callers append "/images/…", "/files/…". */
    val cdnHost: String get() = serverUrl()?.trimEnd('/') ?: cdnBaseUrl()

    /** The host of the waste calendars' web pages, the same as [baseUrl]. */
    fun clustersUrl() = baseUrl
    /**
     * imageServerUrl and mediaUrl both follow cdnHost, so a configured server also serves images
     * and media.
     */
    val imageServerUrl: String get() = cdnHost

    /** The host of the image service, which serves stored images by their encoded key. */
    fun getImageServiceUrl(): String = imageServerUrl
    val mediaUrl: String get() = cdnHost
}
