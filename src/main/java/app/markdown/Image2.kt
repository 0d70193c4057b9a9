/*
 * Holds an image node whose parent must be a MeasurementField; its Builder checks this and returns
 * a BuildError instead of a node otherwise.
 */
package app.markdown

import app.either.Either
import app.either.flatMap
import app.form.field.InlineData
import app.form.field.MeasurementField
import app.error.BuildError

/**
 * A node that represents an image.
 */
class Image2 private constructor(
	override val startLine: Int,
	override val endLine: Int,
	override val children: List<Node>,
	override val attributes: List<*>,
	override val parent: MeasurementField?,
	override val label: String?
) : AbstractNode() {
	override val type: NodeType = NodeType.NODE_IMAGE

	class Builder : NodeBuilder {
		/**
		 * Declared as InlineData to match the NodeBuilder override, so its kind is only checked in
		 * build().
		 */
		override var parent: InlineData? = null
		override var label: String? = null
		override var startLine: Int = -1
		override var endLine: Int = -1
		override var children: List<Node> = mutableListOf()
		override var attributes: List<*> = mutableListOf<Any?>()

		override fun build(): Either<BuildError, Node> =
		
			createNode().flatMap {
				// Copying the parent to a local keeps the smart cast valid on a mutable property;
				// an unset parent gives MissingAttrs, and any other kind gives WrongAttrsType.
				when (val parent = parent) {
					is MeasurementField -> Either.Right(
						Image2(
							startLine = startLine,
							endLine = endLine,
							children = children,
							attributes = attributes,
							parent = parent,
							label = label
						)
					)
					null -> Either.Left(BuildError.MissingAttrs)
					else -> Either.Left(BuildError.WrongAttrsType)
				}
			}
	}
}
