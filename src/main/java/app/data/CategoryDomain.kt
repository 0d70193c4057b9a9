package app.data

import app.navigation.NavigationNode

/** The category tree of a page as the page repository hands it on (mapped from its shortcut groups). */
typealias CategoryDomain = NavigationNode.ParentNode
