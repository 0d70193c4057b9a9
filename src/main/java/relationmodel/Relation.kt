package relationmodel

/** A relation of a page as its list shows it, under the name the relation list takes it by. */
typealias Relation = vhu.relations.VhuRelation
