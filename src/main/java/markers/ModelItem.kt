package markers

/** A feed list item that stands for one post model (its itemState). */
interface ModelItem
