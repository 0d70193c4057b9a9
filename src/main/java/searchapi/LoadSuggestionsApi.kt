package searchapi

import app.imaging.ApiContract
import app.imaging.UseCase

/** Loads the search overview that is shown before anything is typed. */
interface LoadSuggestionsApi : ApiContract {

    suspend fun execute(params: UseCase.UnitValue): Any?
}
