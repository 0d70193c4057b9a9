package app.jobs

import androidx.lifecycle.ViewModel
import app.failure.Failure
import com.evtevan.v2.core.exception.OptionalActionFailedException
import com.evtevan.v2.core.exception.RequiredActionFailedException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

abstract class ActionViewModel : ViewModel() {

    /**
     * Exceptions handled here reach onFailure as MissingRequiredUseCase.
     */
    protected val requiredScope: CoroutineExceptionHandler = RequiredJobExceptionHandler(CoroutineExceptionHandler, this)
    /**
     * Exceptions handled here are only logged and never reach onFailure.
     */
    protected val optionalScope: CoroutineExceptionHandler = OptionalJobExceptionHandler(CoroutineExceptionHandler)

    /** optionalScope under the name the event lists call. */
    @JvmName("optionalScopeContext")
    protected fun getOptionalScope(): CoroutineExceptionHandler = optionalScope

    val ioDispatcher: CoroutineContext = Dispatchers.IO
    val mainDispatcher: CoroutineContext = Dispatchers.Main
    val defaultDispatcher: CoroutineContext = Dispatchers.Default
    val backgroundDispatcher: CoroutineContext = Dispatchers.Default
    /** The context a screen's loads run on; some view models call it as dispatcher(). */
    val dispatcher: CoroutineContext get() = defaultDispatcher

    fun dispatcher(): CoroutineContext = defaultDispatcher

    /** The context that a screen's jobs are launched in; a failure is reported as a required job's. */
    val launchContext: CoroutineExceptionHandler get() = requiredScope

    /** The handlers under the names that user actions and loads use. */
    protected val actionExceptionHandler: CoroutineExceptionHandler get() = requiredScope

    protected val loadingExceptionHandler: CoroutineExceptionHandler get() = requiredScope

    /**
     * Context for jobs whose failures reach onFailure.
     */
    protected fun actionContext(): CoroutineContext = requiredScope

    protected fun workContext(): CoroutineContext = requiredScope

    /** Context for the first load of a screen's content; a failure reaches onFailure. */
    protected fun loadContext(): CoroutineContext = requiredScope

    /** The contexts of a first load and of an update, under the property names some view models read. */
    protected val loadContext: CoroutineContext get() = requiredScope

    protected val updateContext: CoroutineContext get() = requiredScope

    protected fun reportFailure(failure: Failure) {
        onFailure(failure)
    }

    /**
     * Subclasses override this to react to required-job failures. Optional-job failures never
     * arrive here.
     */
    open fun onFailure(failure: Failure) {
        // Do nothing by default
    }

    class RequiredJobExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: ActionViewModel) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, e: Throwable) {
            val isActionException = e is RequiredActionFailedException

            Timber.w(
                "Required job caught: " +
                        if (isActionException) (e as RequiredActionFailedException).action.toString() else e.message
            )

            // Other exception types are still reported, with a null action.
            val actionException = e as? RequiredActionFailedException
            val action = actionException?.action
            viewModel.reportFailure(Failure.MissingRequiredUseCase(throwable = e, failure = action))
        }
    }

    class OptionalJobExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, e: Throwable) {
            Timber.w(
                "Optional job caught: " +
                        if (e is OptionalActionFailedException) e.action.toString() else e.message
            )
        }
    }
}

/** The handler that the view models launch their jobs with: failures go to onFailure. */
val ActionViewModel.errorHandler: CoroutineExceptionHandler get() = launchContext
