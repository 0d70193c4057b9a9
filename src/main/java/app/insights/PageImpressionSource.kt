package app.insights

/** A screen that shows one page and reports each view of it as an impression. */
interface PageImpressionSource {
    fun createPageImpression(): StatEvent.Impression.PageImpression
}
