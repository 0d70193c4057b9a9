package app.viewmodels

import androidx.lifecycle.B_2
import androidx.lifecycle.ViewModel

class StoreViewModel : ViewModel() {
    /**
     * Each store is built on first access and then reused by this ViewModel.
     */
    val secondaryStore by lazy { B_2() }
    val primaryStore by lazy { B_2() }
}
