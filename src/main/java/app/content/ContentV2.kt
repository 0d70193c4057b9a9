package app.content

/**
 * One block of a post's content under the name the content items use: the post editor's and the
 * content mappers' [ItemEntity] (an image, a file or rich text).
 */
typealias ContentV2 = ItemEntity
