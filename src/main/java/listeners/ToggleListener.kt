package listeners

/** Told when a list's toggle row is tapped. */
interface ToggleListener {

    fun onToggleClick()
}
