package equality

import app.image.ImageV2

/** Whether two images are the same, both absent counting as the same. */
fun isSameImage(first: ImageV2?, second: ImageV2?): Boolean = first == second

/** Whether two lists hold equal elements in the same order. */
fun isSameList(first: List<*>?, second: List<*>?): Boolean = first == second
