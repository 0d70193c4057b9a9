package app.mapping4

import app.either.Either
import app.either.getOrNull
import app.failure.Failure
import app.insights.LogBatch
import app.mapping3.Mapper
import statistics.model.LogBatchDTO

class AppLogsMapper(
    private val appInfoMapper: NativeItemMapper,
    private val logEntryMapper: CompositeItemMapper
) : Mapper<LogBatchDTO, LogBatch> {

    override fun toDomain(item: LogBatchDTO): Either<Failure, LogBatch> =
        mapAppLogs(item as LogBatchDTO)

    override fun toData(item: LogBatch): Either<Failure, LogBatchDTO> =
        mapAppLogsDomain(item as LogBatch)

    fun mapAppLogs(item: LogBatchDTO): Either<Failure, LogBatch> {
        // If app info fails, the logs are never mapped, so a batch where both are bad reports only
        // appInfo.
        val appInfo = appInfoMapper.mapNative(item.appInfo).getOrNull()
            ?: return Either.Left(
                Failure.MappingFailure(
                    AppLogsMapper::class,
                    LogBatchDTO::appInfo
                )
            )
        val logs = logEntryMapper.mapItems(item.logs).getOrNull()
            ?: return Either.Left(
                Failure.MappingFailure(
                    AppLogsMapper::class,
                    LogBatchDTO::logs
                )
            )
        return Either.Right(LogBatch(logs = logs, appInfo = appInfo))
    }

    fun mapAppLogsDomain(item: LogBatch): Either<Failure, LogBatchDTO> {
        val appInfo = appInfoMapper.reverseNative(item.appInfo).getOrNull()
            ?: return Either.Left(
                Failure.MappingFailure(
                    AppLogsMapper::class,
                    LogBatch::appInfo
                )
            )
        // The reverse direction calls mapEntries on the same log mapper, where the forward
        // direction calls mapItems.
        val logs = logEntryMapper.mapEntries(item.logs).getOrNull()
            ?: return Either.Left(
                Failure.MappingFailure(
                    AppLogsMapper::class,
                    LogBatch::logs
                )
            )
        return Either.Right(LogBatchDTO(logs = logs, appInfo = appInfo))
    }
}
