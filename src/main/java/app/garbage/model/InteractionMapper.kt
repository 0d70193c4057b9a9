package app.garbage.model

/** The connected area row's model under the name its list item uses. */
typealias InteractionMapper = GarbageAreaConnectionModel
