/*
 * Holds two untyped LiveData slots, each created on first access and kept for the ViewModel's
 * lifetime.
 */
package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class StoreViewModel : ViewModel() {
    val secondaryStore by lazy { MutableLiveData<Any>() }
    val primaryStore by lazy { MutableLiveData<Any>() }
}
