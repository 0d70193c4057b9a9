package relationview

import relationlistener.RelationClickListener

/** The screen that a relation list reports its taps to. */
typealias RelationState = RelationClickListener
