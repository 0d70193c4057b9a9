package app.view

/**
 * Walks a tree depth-first, pre-order: each element is returned before the elements that
 * getChildIterator gives for it (null or empty for a leaf).
 */
class TreeIterator<T>(
    rootIterator: Iterator<T>,
    private val getChildIterator: (T) -> Iterator<T>?
) : Iterator<T> {

    private val stack = ArrayDeque<Iterator<T>>()

    private var iterator: Iterator<T> = rootIterator

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): T {
        val item = iterator.next()
        prepareNextIterator(item)
        return item
    }

    private fun prepareNextIterator(item: T) {
        val childIterator = getChildIterator(item)
        if (childIterator != null && childIterator.hasNext()) {
            stack.addLast(iterator)
            iterator = childIterator
        } else {
            while (!iterator.hasNext() && stack.isNotEmpty()) {
                iterator = stack.removeLast()
            }
        }
    }
}
