package sections

/** A tap on a feed section's action. */
interface SectionActionListener {
    fun onSectionAction(type: SectionAction)
}
