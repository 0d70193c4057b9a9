package app.work.internal

/** The host of a two-option menu: it hears which option was picked. */
interface OptionsListener {
    fun onFirstOption()

    fun onSecondOption()
}
