package app.pagepost.ui

import android.os.Bundle

/**
 * The defaults of BaseFragment4's state hooks: arguments are valid as they are, and there is no
 * saved state of its own to read or restore.
 */
object PostEditorOps {

    fun parseArguments(fragment: BaseFragment4, arguments: Bundle?): Boolean = true

    fun parseSavedState(fragment: BaseFragment4, savedInstanceState: Bundle?): Boolean = false

    fun restoreState(fragment: BaseFragment4, state: Bundle?): Boolean = false
}
