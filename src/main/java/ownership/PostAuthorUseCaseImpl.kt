package ownership

import app.model.ownership.GetPostAuthorUseCase
import kotlinx.coroutines.CoroutineDispatcher

/** Loads a post's author through the post author use case. */
class PostAuthorUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val getPostAuthorUseCase: GetPostAuthorUseCase
) : PostAuthorUseCase {

    override suspend fun execute(request: PostAuthorUseCase.Request) =
        getPostAuthorUseCase(GetPostAuthorUseCase.Params(request.postId))
}
