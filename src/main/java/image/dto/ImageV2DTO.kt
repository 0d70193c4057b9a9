/*
 * Defines the serializable shape of an image record: a URL plus optional computed size data,
 * client metadata and uploader metadata. Edits nested in the metadata use a hand-written
 * serializer. While decoding, it fills one typed slot per edit kind and also builds a list of the
 * edits in the order their keys arrive. Encoding writes the slots back in the fixed order crop,
 * resize, rotate, and the ordered list is not written.
 */
package image.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Property names map to keys unchanged except metaData and uploaderMetaData, which use the keys
 * meta and uploaderMeta; every field except url may be absent.
 */
@Serializable
@SerialName("com.evtevan.v2.features.image.data.model.ImageV2DTO")
data class ImageV2DTO(
        val url: String,
        val computedMeta: ComputedMeta? = null,
        @SerialName("meta") val metaData: MetaData? = null,
        @SerialName("uploaderMeta") val uploaderMetaData: ImageUploadMetaDataDTO? = null,
) {

    @Serializable
    @SerialName("com.evtevan.v2.features.image.data.model.ImageV2DTO.MetaData")
    data class MetaData(
            val copiedAsset: Boolean? = null,
            val edits: Edits? = null,
            val visibleArea: VisibleArea? = null
    )

    @Serializable
    @SerialName("com.evtevan.v2.features.image.data.model.ImageV2DTO.ComputedMeta")
    data class ComputedMeta(
            val aspectRatio: Double,
            val height: Double,
            val width: Double,
            val orientation: Int? = null
    )

    @Serializable
    @SerialName("com.evtevan.v2.features.image.data.model.ImageV2DTO.VisibleArea")
    data class VisibleArea(
            val height: Double,
            val left: Double,
            val top: Double,
            val width: Double
    )

    /**
     * The crop, resize and rotate slots hold the last decoded edit of each kind, while
     * orderedEdits holds every decoded edit in arrival order; building Edits by hand does not keep
     * the two in step.
     */
    @Serializable(with = EditsSerializer::class)
    data class Edits(
            val crop: Edit.Crop? = null,
            val resize: Edit.Resize? = null,
            val rotate: Edit.Rotate? = null,
            val orderedEdits: List<Edit> = emptyList()
    ) {
        /**
         * Edit itself has no serializer; EditsSerializer serializes each subclass on its own
         * through that subclass's generated serializer.
         */
        sealed class Edit {
            @Serializable
            @SerialName("com.evtevan.v2.features.image.data.model.ImageV2DTO.Edits.Edit.Crop")
            data class Crop(val height: Double, val left: Double, val top: Double, val width: Double) : Edit()

            @Serializable
            @SerialName("com.evtevan.v2.features.image.data.model.ImageV2DTO.Edits.Edit.Resize")
            data class Resize(val fit: String, val height: Double, val width: Double) : Edit()

            @Serializable
            @SerialName("com.evtevan.v2.features.image.data.model.ImageV2DTO.Edits.Edit.Rotate")
            data class Rotate(val degree: Double) : Edit()
        }
    }

    // Collects the edits in the order in which they appear in the input.
    @OptIn(ExperimentalSerializationApi::class)
    object EditsSerializer : KSerializer<Edits> {

        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Edits") {
            element("crop", Edits.Edit.Crop.serializer().descriptor, isOptional = true)
            element("resize", Edits.Edit.Resize.serializer().descriptor, isOptional = true)
            // The element indices 0, 1 and 2 set here are the ones matched in deserialize and
            // written in serialize, so reordering these lines changes which key maps to which
            // branch.
            element("rotate", Int.serializer().descriptor, isOptional = true)
        }

        override fun deserialize(decoder: Decoder): Edits {
            val orderedEdits = mutableListOf<Edits.Edit>()
            var crop: Edits.Edit.Crop? = null
            var resize: Edits.Edit.Resize? = null
            var rotate: Edits.Edit.Rotate? = null

            decoder.decodeStructure(EditsSerializer.descriptor) {
                while (true) {
                    // For example, input with rotate 90 before a crop object yields orderedEdits
                    // [Rotate(90.0), Crop], with rotate and crop set and resize null.
                    when (val index = decodeElementIndex(EditsSerializer.descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        // If the decoder reports the same key twice, the later value replaces the
                        // slot and both entries stay in orderedEdits.
                        0 -> {
                            decodeSerializableElement(EditsSerializer.descriptor, index, Edits.Edit.Crop.serializer())
                                    .let { crop = it; orderedEdits.add(it) }
                        }
                        1 -> {
                            decodeSerializableElement(EditsSerializer.descriptor, index, Edits.Edit.Resize.serializer())
                                    .let { resize = it; orderedEdits.add(it) }
                        }
                        2 -> {
                            // Rotate arrives as a bare number rather than an object and is wrapped
                            // into a Rotate here.
                            val degree = decodeDoubleElement(EditsSerializer.descriptor, index)
                            val rotateEdit = Edits.Edit.Rotate(degree)
                            orderedEdits.add(rotateEdit)
                            rotate = rotateEdit
                        }
                        else -> error("Unexpected index: $index")
                    }
                }
            }

            return Edits(crop, resize, rotate, orderedEdits)
        }

        override fun serialize(encoder: Encoder, value: Edits) {
            encoder.encodeStructure(EditsSerializer.descriptor) {
                // Crop and resize are written only when set, always in this fixed order;
                // orderedEdits is not written, so the input order is lost on encoding.
                value.crop?.let { encodeNullableSerializableElement(EditsSerializer.descriptor, 0, Edits.Edit.Crop.serializer(), it) }
                value.resize?.let { encodeNullableSerializableElement(EditsSerializer.descriptor, 1, Edits.Edit.Resize.serializer(), it) }
                // Rotate is always written, as 0.0 when unset, so decoding the output of an Edits
                // with no rotate yields a Rotate(0.0) edit.
                encodeDoubleElement(EditsSerializer.descriptor, 2, value.rotate?.degree ?: 0.0)
            }
        }
    }
}
