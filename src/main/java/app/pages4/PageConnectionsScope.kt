package app.pages4

import app.jobs.ActionViewModel
import kotlinx.coroutines.CoroutineExceptionHandler

/** The handler that the page connections view model launches its actions with. */
internal val ActionViewModel.exceptionHandler: CoroutineExceptionHandler
    get() = launchContext
