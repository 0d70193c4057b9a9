package app.insights

/**
 * Each log is an untyped map; appInfo accepts any AppInfo implementation.
 */
data class LogBatch (val logs: List<Map<String, Any>>, val appInfo: AppInfo)
