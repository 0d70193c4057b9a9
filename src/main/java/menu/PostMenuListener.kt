package menu

/**
 * Receives the choice made in the post menu dialog: its primary or its secondary action.
 */
interface PostMenuListener {
    fun onPrimaryAction()

    fun onSecondaryAction()
}
