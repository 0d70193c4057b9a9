/*
 * A fragment that forwards every SessionController call to its host. The delegate is taken in
 * onAttach from the context when the context implements SessionController, and it is cleared in
 * onDetach. While it is null, each call does nothing and getSession returns null.
 */
package scan.ui

import android.content.Context
import app.bonus.BonusCardItem
import app.loyalty.BonusCardCodeNfc
import app.pagepost.ui.BaseFragment2
import app.session.NamedItem
import app.session.SessionController

abstract class BaseDelegatingFragment : BaseFragment2(), SessionController, NamedItem {

    /**
     * Set only between onAttach and onDetach, so calls made outside that window are dropped.
     */
    private var delegate: SessionController? = null

    protected fun getDelegate(): SessionController? {
        return delegate
    }

    override fun reset() {
        getDelegate()?.reset()
    }

    override fun setActive(active: Boolean) {
        getDelegate()?.setActive(active)
    }

    override fun attach(session: BonusCardItem?) {
        getDelegate()?.attach(session)
    }

    override fun getSession(): BonusCardItem? {
        return getDelegate()?.getSession()
    }

    override fun setListener(listener: BonusCardCodeNfc?) {
        getDelegate()?.setListener(listener)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that does not implement SessionController leaves the delegate
        // null instead of throwing.
        delegate = context as? SessionController
    }

    override fun onDetach() {
        // Cleared before super.onDetach so the fragment holds no reference to the host once it is
        // detached.
        delegate = null
        super.onDetach()
    }
}
