package sections

/** Told when a list section's header action is tapped, e.g. to open all of its entries. */
interface SectionListener {

    fun onSectionClick()
}
