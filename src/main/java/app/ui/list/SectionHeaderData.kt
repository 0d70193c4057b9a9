package app.ui.list

/**
 * The text and style of a list's section header.
 */
typealias SectionHeaderData = VHUSectionHeader
