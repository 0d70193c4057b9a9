package app.page.query

import app.either.Either
import app.failure.Failure
import app.files.FileFolder
import app.imaging.ApiContract

/** Loads the root folder of a page's file tree. */
interface RootFileFolderRequest : ApiContract {

    suspend operator fun invoke(params: RootFileFolderParams): Either<Failure, FileFolder>

    suspend fun execute(params: RootFileFolderParams): Either<Failure, FileFolder> = invoke(params)

    data class RootFileFolderParams(val pageId: String)
}
