package app.jobs

import androidx.lifecycle.V_2
import app.failure.Failure
import com.evtevan.v2.core.exception.OptionalActionFailedException
import com.evtevan.v2.core.exception.RequiredActionFailedException
import ei.K_2
import timber.log.Timber

abstract class ActionViewModel : V_2() {

    /**
     * Exceptions handled here reach onFailure as MissingRequiredUseCase.
     */
    protected val requiredScope: K_2 = RequiredJobExceptionHandler(ei.K_2.n, this)
    /**
     * Exceptions handled here are only logged and never reach onFailure.
     */
    protected val optionalScope: K_2 = OptionalJobExceptionHandler(ei.K_2.n)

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

    class RequiredJobExceptionHandler(key: K_2.a_2, private val viewModel: ActionViewModel) :
        Kh.a_2(key), K_2 {

        override fun y0(context: Kh.g_2, e: Throwable) {
            val isActionException = e is RequiredActionFailedException

            Timber.p(
                "Required job caught: " +
                        if (isActionException) (e as RequiredActionFailedException).action.toString() else e.message
            )

            // Other exception types are still reported, with a null action.
            val actionException = e as? RequiredActionFailedException
            val action = actionException?.action
            viewModel.reportFailure(Failure.MissingRequiredUseCase(exception = e, action = action))
        }
    }

    class OptionalJobExceptionHandler(key: K_2.a_2) : Kh.a_2(key), K_2 {

        override fun y0(context: Kh.g_2, e: Throwable) {
            Timber.p(
                "Optional job caught: " +
                        if (e is OptionalActionFailedException) e.action.toString() else e.message
            )
        }
    }
}
