package app.ui.list

/**
 * A list entry that can be switched off; lists dim the rows of disabled entries.
 */
interface EnabledItem {

    val enabled: Boolean
}
