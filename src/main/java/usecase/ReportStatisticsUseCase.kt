package usecase

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.insights.AppInfo

/** Sends a batch of logged statistics events with the app's info. */
interface ReportStatisticsUseCase : ApiContract {

    data class Params(val appInfo: AppInfo, val logs: List<*>)

    suspend fun execute(params: Params): Either<Failure, Any>
}
