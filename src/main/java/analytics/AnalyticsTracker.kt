package analytics

/** The app's usage tracking. */
typealias AnalyticsTracker = MatomoAnalytics
