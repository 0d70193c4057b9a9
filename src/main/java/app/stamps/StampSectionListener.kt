package app.stamps

/** The stamp section's listener under the name the catalog adapter holds it by. */
typealias StampSectionListener = sections.SectionListener
