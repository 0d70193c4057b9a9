package app.ui.categories

/** An adapter that hands its relation rows the listener their taps go to. */
interface CategoryHost {

    val listener: CategoryClickListener?
}
