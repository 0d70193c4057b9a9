/*
 * Builds the attribute annotation for a DTO node. toNodeAttributes picks a builder for the node
 * type and fills it from dto.attributes, or falls back to an empty builder when only align is
 * present. It then applies align to whichever builder was chosen and builds it. Types that are not
 * listed and have no align give an UnsupportedAttributes Left, which NodeFactory treats as having
 * no attributes rather than as a failure.
 */
package app.converter

import app.either.Either
import app.error.BuildError
import app.form.field.AnnotationBuilder
import app.form.field.EmptyField
import app.form.field.ImageAnnotation
import app.form.field.ImageField
import app.form.field.LevelField
import app.form.field.MeasurementField
import app.form.field.MentionAnnotation
import app.form.field.StartAnnotation
import app.form.field.TextAlign
import app.form.field.TextAnnotation
import app.form.field.VideoField
import app.markdown.NodeType
import rte.dto.NodeDTO

class NodeAttributesFactory() {

    /*
        Set node align if not undefined.
     */
    private fun addLinkMark(builder: AnnotationBuilder, dto: NodeDTO) {
        // Align is written only when present, so otherwise the builder keeps its own default; this
        // runs for every chosen builder, including the empty one.
        dto.attributes?.align?.let() {
            builder.align = TextAlign.fromAlign(it)
        }
    }

    private fun createCustomImageAttrs(dto: NodeDTO): AnnotationBuilder {
        // Custom image metadata is stored in the generic measurement fields: width goes in
        // minValue, height in maxValue and aspect ratio in step.
        val builder = MeasurementField.MeasurementFieldBuilder()
        builder.label = dto.attributes?.label
        builder.minValue = dto.attributes?.computedMeta?.width
        builder.maxValue = dto.attributes?.computedMeta?.height
        builder.step = dto.attributes?.computedMeta?.aspectRatio
        return builder
    }

    private fun createHeadingAttrs(dto: NodeDTO): AnnotationBuilder {
        val builder = LevelField.LevelFieldBuilder()
        // Without a level in the DTO, the builder's level stays at its default.
        dto.attributes?.level?.let { level ->
            builder.level = LevelField.Level.fromInt(level)
        }
        return builder
    }

    private fun createIframeAttrs(dto: NodeDTO): AnnotationBuilder {
        // Iframes reuse the image field builder and carry only src.
        val builder = ImageField.ImageFieldBuilder()
        builder.src = dto.attributes?.src
        return builder
    }

    private fun createImageAttrs(dto: NodeDTO): AnnotationBuilder {
        // Image nodes use the video field builder, so poster and caption are carried along with
        // src.
        val builder = VideoField.VideoFieldBuilder()
        builder.src = dto.attributes?.src
        builder.poster = dto.attributes?.poster
        builder.caption = dto.attributes?.caption
        return builder
    }

    private fun createMentionAttrs(dto: NodeDTO): AnnotationBuilder {
        // The DTO's name attribute becomes the mention label.
        val builder = MentionAnnotation.MentionBuilder()
        builder.id = dto.attributes?.id
        builder.label = dto.attributes?.name
        return builder
    }

    private fun createOrderedListAttrs(dto: NodeDTO): AnnotationBuilder {
        val builder = StartAnnotation.StartBuilder()
        // start stays null when the DTO has no attributes or no start value.
        builder.start = dto.attributes?.start
        return builder
    }

    private fun createYoutubeAttrs(dto: NodeDTO): AnnotationBuilder {
        val builder = ImageAnnotation.ImageBuilder()
        builder.src = dto.attributes?.src
        return builder
    }

    fun toNodeAttributes(dto: NodeDTO): Either<BuildError, TextAnnotation> {
        // Create builder by node type
        val builder = when(dto.type) {
            NodeType.NODE_CUSTOM_IMAGE.string -> createCustomImageAttrs(dto)
            NodeType.NODE_HEADING.string -> createHeadingAttrs(dto)
            NodeType.NODE_IFRAME.string -> createIframeAttrs(dto)
            NodeType.NODE_IMAGE.string -> createImageAttrs(dto)
            NodeType.NODE_MENTION.string -> createMentionAttrs(dto)
            NodeType.NODE_ORDERED_LIST.string -> createOrderedListAttrs(dto)
            NodeType.NODE_YOUTUBE.string -> createYoutubeAttrs(dto)
            else -> null
        } ?: run {
            // Node with no nodeattrs
            if (dto.attributes?.align != null) {
                // Reached for any type without its own builder. A paragraph with align center gets
                // an EmptyField that carries only the align, while a paragraph without align falls
                // through to null.
                EmptyField.EmptyFieldBuilder()
            } else null
        }

        // Return error
        if (builder == null) {
            // The message uses the uppercased type, so a node of type paragraph is reported as
            // PARAGRAPH.
            return Either.Left(BuildError.UnsupportedAttributes("Attributes for node type ${dto.type.uppercase()} is not yet supported"))
        }

        // Add align to node if set
        addLinkMark(builder, dto)

        // Align has already been applied at this point, so build() produces the final Right or
        // Left with align included.
        return builder.build()
    }
}
