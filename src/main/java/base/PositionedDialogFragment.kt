package base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.pagepost.ui.BaseFragment

/**
 * A dialog shown at the screen location of the view that opened it: storeViewLocation puts that
 * location under "x" and "y" in the arguments, restoreX/restoreY take it back and initialize
 * moves the dialog's window there.
 */
abstract class PositionedDialogFragment : BaseFragment() {

    private var x = 0
    private var y = 0

    fun restoreX(x: Int) {
        this.x = x
    }

    fun restoreY(y: Int) {
        this.y = y
    }

    /** restoreX and restoreY under the names the post menu uses. */
    fun setPositionX(x: Int) = restoreX(x)

    fun setPositionY(y: Int) = restoreY(y)

    /** The same under the names the share dialog uses. */
    fun setAnchorX(x: Int) = restoreX(x)

    fun setAnchorY(y: Int) = restoreY(y)

    /** The window exists once the dialog starts, so it is moved to the stored place then. */
    override fun onStart() {
        super.onStart()
        initialize()
    }

    fun initialize() {
        val window = dialog?.window ?: return
        window.setGravity(Gravity.TOP or Gravity.START)
        window.attributes = window.attributes.also {
            it.x = x
            it.y = y
        }
    }

    companion object {
        fun storeViewLocation(view: View, bundle: Bundle) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            bundle.putInt("x", location[0])
            bundle.putInt("y", location[1])
        }
    }
}
