package app.markdown

import app.either.Either
import app.markdown.error.BuildError

/**
 * Returns the same builder so that calls can chain.
 */
internal fun addChild(builder: NodeBuilder, nodes: Node): NodeBuilder {
    builder.children += nodes
    return builder
}

internal fun addChildren(builder: NodeBuilder, nodes: List<Node>): NodeBuilder {
    builder.children += nodes
    return builder
}

/**
 * Always succeeds; nothing here produces a BuildError.
 */
internal fun toResult(builder: NodeBuilder): Either<BuildError, NodeBuilder> {
    return Either.Right(builder)
}
