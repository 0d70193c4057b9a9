/*
 * Decodes one flat sign-in object into an AuthResponseWrapper, and writes the wrapper back out in
 * the same flat layout. The object may carry eID user fields, a normal login (organizations plus
 * user), or both. The descriptor fixes the element indices that both directions use as literal
 * numbers. deserialize collects each element into a local and closes the structure. It then builds
 * each half through its own helper and requires that at least one half exists. serialize writes
 * the elements of whichever halves are non-null.
 */
package app.eid

import app.address.model.AddressDto
import app.user.model.UserDTO
import image.dto.ImageV2DTO
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import organization.model.AuthResponseDTO
import organization.model.OrganizationDTO
import timber.log.Timber

object EidAuthResponseWrapperSerializer : KSerializer<AuthResponseWrapper> {
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("EIDAuthResponseWrapperDTO") {
        element<String?>("birthDate")
        element<String?>("bpk")
        element<String?>("code")
        element<String?>("eidIssuingNation")
        element<String?>("firstSyncedAt")
        element<String?>("firstname")
        // Index 6 is described with the same nullable list type the decoder reads. deserialize
        // does not keep its value and serialize never writes it, so it does not survive a round
        // trip.
        element("furtherAddresses", ListSerializer(AddressDto.serializer()).nullable.descriptor)
        element<String?>("lastSyncedAt")
        element<String?>("lastname")
        element<AddressDto?>("mainAddress")
        element<ImageV2DTO?>("portraitImage")
        element<String?>("portraitImageCaptureDate")
        element<String?>("userId")

        // Indices 13 and 14 feed the normal login half, and that half is built only if both
        // arrive.
        element("organizations", ListSerializer(OrganizationDTO.serializer()).nullable.descriptor)
        element("user", UserDTO.serializer().nullable.descriptor)
    }

    // Returns null when no code was sent; the other required fields then must be present
    private fun toEidAuthResponse(
        bpk: String?,
        code: String?,
        firstSyncedAt: String?,
        lastSyncedAt: String?,
        birthDate: String?,
        eidIssuingNation: String?,
        firstname: String?,
        lastname: String?,
        mainAddress: AddressDto?,
        portraitImage: ImageV2DTO?,
        userId: String?,
    ): EIDUserDTO? {
        // Without a code the whole eID half is dropped, even if bpk, names or an address were
        // sent, and nothing is thrown.
        if (code === null) {
            return null
        }
        // Once a code is present, a missing bpk, firstSyncedAt or lastSyncedAt aborts the whole
        // decode with MissingFieldException, while every other eID field stays optional.
        return EIDUserDTO(
            bpk = bpk ?: throw MissingFieldException("bpk", descriptor.serialName),
            code = code,
            firstSyncedAt = firstSyncedAt ?: throw MissingFieldException(
                "firstSyncedAt",
                descriptor.serialName
            ),
            lastSyncedAt = lastSyncedAt ?: throw MissingFieldException(
                "lastSyncedAt",
                descriptor.serialName
            ),
            birthDate = birthDate,
            eidIssuingNation = eidIssuingNation,
            firstname = firstname,
            lastname = lastname,
            mainAddress = mainAddress,
            image = portraitImage,
            userId = userId,
        )
    }

    private fun toNormalAuthResponse(
        organizations: List<OrganizationDTO>?,
        user: UserDTO?,
    ): AuthResponseDTO? {
        // Organizations without a user, or a user without organizations, yields null instead of an
        // error. The require in deserialize then decides whether that input fails. An empty
        // organizations list still counts as present.
        return if (organizations != null && user != null) {
            AuthResponseDTO(
                organizations = organizations,
                user = user,
            )
        } else {
            null
        }
    }

    override fun deserialize(decoder: Decoder): AuthResponseWrapper {
        // The opened composite decoder shadows the parameter, so every element read below goes
        // through it, and endStructure must close it after the loop.
        val decoder = decoder.beginStructure(descriptor)

        // Every field starts null, so an element missing from the input stays null, and a repeated
        // element keeps the last value read.
        var birthDate: String? = null
        var bpk: String? = null
        var code: String? = null
        var eidIssuingNation: String? = null
        var firstSyncedAt: String? = null
        var firstname: String? = null
        var lastSyncedAt: String? = null
        var lastname: String? = null
        var mainAddress: AddressDto? = null
        var portraitImage: ImageV2DTO? = null
        var userId: String? = null

        var organizations: List<OrganizationDTO>? = null
        var user: UserDTO? = null

        loop@ while (true) {
            // Indices arrive in input order, not descriptor order, which is why values are only
            // gathered here and the DTOs are built after the loop.
            when (val index = decoder.decodeElementIndex(EidAuthResponseWrapperSerializer.descriptor)) {
                0 -> birthDate = decoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                )

                1 -> bpk = decoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                )

                2 -> code = decoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                )

                3 -> eidIssuingNation = decoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                )

                4 -> firstSyncedAt = decoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                )

                5 -> firstname = decoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                )

                6 -> decoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    ListSerializer(AddressDto.serializer()),
                )

                7 -> lastSyncedAt = decoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                )

                8 -> lastname = decoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                )

                9 -> mainAddress = decoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    AddressDto.serializer(),
                )

                10 -> portraitImage = decoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    ImageV2DTO.serializer(),
                )

                // Index 11 (portraitImageCaptureDate) is read but not stored, and serialize does
                // not write it.
                11 -> decoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                )

                12 -> userId = decoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                )

                13 -> organizations = decoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    ListSerializer(OrganizationDTO.serializer()),
                )

                14 -> user = decoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    UserDTO.serializer(),
                )

                -1 -> {
                    // -1 is the library's DECODE_DONE signal that no elements remain.
                    break@loop
                }

                else -> {
                    // Any other index is only logged, and the loop continues to the next element.
                    Timber.w("deserialize: UNKNOWN: $index")
                }
            }
        }
        decoder.endStructure(descriptor)

        val eidAuthResponse: EIDUserDTO? = toEidAuthResponse(
            bpk = bpk,
            code = code,
            firstSyncedAt = firstSyncedAt,
            lastSyncedAt = lastSyncedAt,
            birthDate = birthDate,
            eidIssuingNation = eidIssuingNation,
            firstname = firstname,
            lastname = lastname,
            mainAddress = mainAddress,
            portraitImage = portraitImage,
            userId = userId,
        )

        val normalAuthResponse: AuthResponseDTO? = toNormalAuthResponse(organizations, user)

        // One half or both is accepted, and IllegalArgumentException is thrown only when neither
        // could be built. For example, a valid code, bpk and sync times with no user give a
        // wrapper whose normalAuthResponse is null.
        require(!(eidAuthResponse == null && normalAuthResponse == null)) { "Both eidAuthResponse and normalAuthResponse were null" }
        return AuthResponseWrapper(
            eidAuthResponse = eidAuthResponse,
            normalAuthResponse = normalAuthResponse,
        )
    }

    /**
     * Writes only the non-null halves, under the same literal indices as the descriptor. Indices 6
     * and 11 are skipped, so decoding this output leaves those fields absent.
     */
    override fun serialize(encoder: Encoder, value: AuthResponseWrapper) {
        val encoder = encoder.beginStructure(descriptor)
        // Nested fields that are null are still handed to the encoder as null values, not skipped.
        value.eidAuthResponse?.let {
            encoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), it.birthDate)
            encoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), it.bpk)
            encoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), it.code)
            encoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), it.eidIssuingNation)
            encoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), it.firstSyncedAt)
            encoder.encodeNullableSerializableElement(descriptor, 5, String.serializer(), it.firstname)
            encoder.encodeNullableSerializableElement(descriptor, 7, String.serializer(), it.lastSyncedAt)
            encoder.encodeNullableSerializableElement(descriptor, 8, String.serializer(), it.lastname)
            encoder.encodeNullableSerializableElement(descriptor, 9, AddressDto.serializer(), it.mainAddress)
            encoder.encodeNullableSerializableElement(descriptor, 10, ImageV2DTO.serializer(), it.image)
            encoder.encodeNullableSerializableElement(descriptor, 12, String.serializer(), it.userId)
        }
        // A wrapper holding both halves writes both sets of elements into one structure, which
        // matches what deserialize accepts.
        value.normalAuthResponse?.let {
            encoder.encodeNullableSerializableElement(
                descriptor,
                13,
                ListSerializer(OrganizationDTO.serializer()),
                it.organizations
            )
            encoder.encodeNullableSerializableElement(
                descriptor,
                14,
                UserDTO.serializer(),
                it.user
            )
        }
        encoder.endStructure(descriptor)
    }
}
