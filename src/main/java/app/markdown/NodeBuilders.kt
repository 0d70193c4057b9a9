package app.markdown

import app.either.Either
import app.error.BuildError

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

/**
 * The builder's own check before a node is made; like toResult it has nothing to reject.
 */
internal fun checkBuilder(builder: NodeBuilder): Either<BuildError, NodeBuilder> = toResult(builder)

internal fun NodeBuilder.createNode(): Either<BuildError, NodeBuilder> = checkBuilder(this)
