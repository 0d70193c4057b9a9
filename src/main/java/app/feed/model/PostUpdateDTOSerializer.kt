/*
 * Writes a PostUpdateDTO as a five-element structure, sending only the properties whose Optional
 * wrapper is non-null. The descriptor from buildDescriptor fixes element names and order, and
 * serialize addresses elements by those positions. Two wire names differ from the property names:
 * categories goes out as categoryIds and publishUntil as unpublishAt. Decoding reads no fields and
 * returns fixed values.
 */
package app.feed.model

import app.deeplink.Optional
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PostUpdateDTOSerializer: KSerializer<PostUpdateDTO> {

    /**
     * Elements are added in the order serialize relies on: 0 categoryIds, 1 content, 2 publishAt,
     * 3 unpublishAt, 4 publishedToCities. Reordering these calls without changing the indexes
     * below writes values under the wrong names.
     */
    private fun buildDescriptor(builder: ClassSerialDescriptorBuilder){
        builder.element(
            elementName = "categoryIds",
            descriptor = ListSerializer(String.Companion.serializer()).descriptor,
            isOptional = false // set to true if the whole property can be omitted in JSON
        )
        builder.element(
            elementName = "content",
            descriptor = ListSerializer(UploadablePostContent.serializer()).descriptor,
            isOptional = false // set to true if the whole property can be omitted in JSON
        )
        builder.element(
            elementName = "publishAt",
            descriptor = String.Companion .serializer().nullable.descriptor,
            isOptional = false // set to true if the whole property can be omitted in JSON
        )
        builder.element(
            elementName = "unpublishAt",
            descriptor = String.Companion .serializer().nullable.descriptor,
            isOptional = false // set to true if the whole property can be omitted in JSON
        )
        builder.element(
            elementName = "publishedToCities",
            descriptor = ListSerializer(String.Companion .serializer()).nullable.descriptor,
            isOptional = false // set to true if the whole property can be omitted in JSON
        )
    }

    /**
     * Built once, when the object is initialized; beginStructure and every element call receive
     * this same instance.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "PostUpdateDTO",
        builderAction = { buildDescriptor(this)}
    )

    // The input is not read; a default instance is returned.
    override fun deserialize(decoder: Decoder): PostUpdateDTO {
        decoder.beginStructure(descriptor).let {
            it.endStructure(descriptor)
        }
        // Every call returns categories wrapping an empty list and the other four properties
        // wrapping null, whatever the input held.
        return PostUpdateDTO(
            categories = Optional(listOf()),
            content = Optional(null),
            publishAt = Optional(null),
            publishUntil = Optional(null),
            publishedToCities = Optional(null)
        )
    }

    override fun serialize(encoder: Encoder, value: PostUpdateDTO) {
        // The composite encoder from beginStructure goes to both also blocks, so every element is
        // written before endStructure closes that same encoder.
        encoder.beginStructure(descriptor).also {
            // A null wrapper skips the element, so in JSON the key is absent, while a wrapper
            // holding null still writes the key. For example, categories = null omits categoryIds,
            // but Optional(null) writes categoryIds: null.
            value.categories?.let { optionalValue ->
                it.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    serializer = ListSerializer(String.Companion.serializer()),
                    value = optionalValue.value,
                )
            }
            // Index 1 must stay the content element; list items use the generated
            // UploadablePostContent serializer.
            value.content?.let { optionalValue ->
                it.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    serializer = ListSerializer(UploadablePostContent.serializer()),
                    value = optionalValue.value,
                )
            }
            // Index 2 is publishAt; a wrapped null is written as an explicit null.
            value.publishAt?.let { optionalValue ->
                it.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 2,
                    serializer = String.Companion .serializer(),
                    value = optionalValue.value,
                )
            }
            // publishUntil is written at index 3, whose descriptor name is unpublishAt, so the
            // JSON key differs from the property name.
            value.publishUntil?.let { optionalValue ->
                it.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 3,
                    serializer = String.Companion .serializer(),
                    value = optionalValue.value,
                )
            }
            // Index 4 is the last declared element; a new property needs both a descriptor element
            // and a matching index.
            value.publishedToCities?.let { optionalValue ->
                it.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 4,
                    serializer = ListSerializer(String.Companion .serializer()),
                    value = optionalValue.value,
                )
            }
        }.also {
            it.endStructure(descriptor)
        }
    }

}
