package listitems

/** A list item that shows a nested, horizontally scrolling list of its own items. */
interface ContainerItem
