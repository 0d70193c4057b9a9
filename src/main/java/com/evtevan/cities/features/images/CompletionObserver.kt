package com.evtevan.cities.features.images

import kotlin.coroutines.Continuation
import app.livedata.LiveDataHolder
import app.ui2.Resource
import java.util.Observable
import java.util.Observer

/**
 * Observer that resumes [continuation] with the value held by the observed [LiveDataHolder];
 * updates from any other observable are ignored.
 */
internal class CompletionObserver(private val continuation: Continuation<Resource<*>>) : Observer {

    override fun update(observable: Observable?, arg: Any?) {
        val liveData = observable as? LiveDataHolder ?: return
        // Resumes on every update, so each holder may notify this observer only once.
        continuation.resumeWith(Result.success(liveData.liveDataWrapper))
    }

}
