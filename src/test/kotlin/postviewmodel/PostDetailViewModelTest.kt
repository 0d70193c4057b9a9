/*
 * Builds a detail model for post "t1" with a post lookup that always fails, a SessionStore over
 * the test application and a reaction request whose answer each test chooses. Main is replaced by
 * an unconfined test dispatcher around each test, so coroutines started on Main run at once. Each
 * test adds a like and reads the first map of updates, expecting the "t1" entry to stay after
 * success and to be gone after a refusal.
 */
package postviewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.content.ContentItem
import app.either.Either
import app.failure.Failure
import app.feed.PostAction
import app.imaging.SessionStore
import app.media.ReactionType
import app.model.ownership.GetPostUseCase
import app.model.ownership.ReactionRequest
import com.evtevan.cities.CitiesApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A reaction on the post detail shows at once and stays only when the server takes it. */
@RunWith(RobolectricTestRunner::class)
class PostDetailViewModelTest {
    /**
     * One dispatcher serves as Main and as the dispatcher of both collaborators, so each step runs
     * eagerly on the test thread.
     */
    private val dispatcher = UnconfinedTestDispatcher()

    @Before
    fun main() = Dispatchers.setMain(dispatcher)

    @After
    fun reset() = Dispatchers.resetMain()

    private fun viewModel(answer: Either<Failure, Unit>): PostDetailViewModel {
        val noPost = object : GetPostUseCase {
            override val dispatcher = this@PostDetailViewModelTest.dispatcher
            // The lookup always answers Failure.Idle, so only the reaction path is under test.
            override suspend fun execute(params: GetPostUseCase.StoreRequestData): Either<Failure, ContentItem> = Either.Left(Failure.Idle)
        }
        val server = object : ReactionRequest {
            override val dispatcher = this@PostDetailViewModelTest.dispatcher
            // Returns whatever answer the test passed, so one object covers both the accepted and
            // the refused reaction.
            override suspend fun execute(params: ReactionRequest.Params) = answer
        }
        val session = SessionStore(ApplicationProvider.getApplicationContext<Application>() as CitiesApplication, Json)
        // The saved state carries id "t1", the same post the reaction targets.
        return PostDetailViewModel(SavedStateHandle(mapOf("id" to "t1")), noPost, session, server)
    }

    @Test
    fun aReactionTheServerTakesStays() = runBlocking {
        val model = viewModel(Either.Right(Unit))
        model.dispatch(PostAction.AddReaction("t1", ReactionType.LIKE))
        // first() takes a single emission; after the server accepted, its keys must be exactly
        // "t1".
        assertEquals(setOf("t1"), model.mapUpdates().first().keys)
    }

    @Test
    fun aReactionTheServerRefusesIsTakenBack() = runBlocking {
        val model = viewModel(Either.Left(Failure.Idle))
        model.dispatch(PostAction.AddReaction("t1", ReactionType.LIKE))
        // The same read after a refusal must find no keys, so the reaction shown at once has been
        // withdrawn.
        assertEquals(emptySet<String>(), model.mapUpdates().first().keys)
    }
}
