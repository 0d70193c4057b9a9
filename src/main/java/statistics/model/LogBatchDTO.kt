package statistics.model

import kotlinx.serialization.Serializable

/**
 * LogEntryDTO and AppInfoNativeDTO must also be serializable for this to compile.
 */
@Serializable
data class LogBatchDTO(
    val logs: List<LogEntryDTO>,
    val appInfo: AppInfoNativeDTO
)
