package app.insights

/**
 * Each log is one recorded event (a StatEvent); appInfo accepts any AppInfo implementation.
 */
data class LogBatch (val logs: List<*>, val appInfo: AppInfo)
