package app.pagepost.ui

import androidx.fragment.app.DialogFragment

/** A screen that receives the results of the dialogs it shows while they are added. */
interface PageResource {

    fun onFragmentAdded(host: DialogFragment, code: Int)

    fun onFragmentRemoved(host: DialogFragment, code: Int)
}
