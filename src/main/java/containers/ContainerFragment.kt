package containers

import app.pagepost.ui.BaseFragment

/**
 * A screen that only the component names: ScreenInjector and AppComponent take it as an injection
 * target. It has no view of its own; the component fills the members of its base class.
 */
class ContainerFragment : BaseFragment()
