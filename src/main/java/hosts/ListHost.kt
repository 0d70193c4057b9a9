package hosts

/**
 * An adapter that is told when its list has been laid out, and that hands out the controller
 * driving the list.
 */
interface ListHost {

    fun onLayoutCompleted() {}

    fun getListController(): ListController?
}
