package reactions

/** The entity that an item makes its copy around, under the name the feed items give it. */
typealias Organization = Identifiable
