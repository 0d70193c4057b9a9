package garbage.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An interface that defines a garbage area.
 */
@Serializable
@SerialName("com.example.v2.features.dorvara.data.model.GarbageAreaDTO")
sealed interface GarbageAreaDTO {

    /**
     * A garbage area with direct garbage collection dates.
     *
     * @param id The garbage area unique identifier.
     * @param garbagePlanIds The garbage plans ids for which the garbage receptacles in this area are collected.
     */
    @Serializable
    @SerialName("area_with_plans")
    data class WithPlans(
        @SerialName("_id") val id: String,
        val addressNumber: String? = null,
        val garbagePlanIds: List<String>,
        val street: String
    ) : GarbageAreaDTO

    /**
     * A garbage area with multiple sub areas that have their garbage collection dates.
     *
     * @param id The garbage area unique identifier.
     * @param subAreas The sub areas of this region.
     */
    @Serializable
    @SerialName("area_with_subareas")
    data class WithSubareas(
        @SerialName("_id") val id: String,
        val street: String,
        @SerialName("addressNumbers") val subAreas: List<GarbageSubArea>
    ) : GarbageAreaDTO {

        /**
         * One entry of the JSON "addressNumbers" array, so each sub area stands for one address
         * number on the parent street. Unlike WithPlans, addressNumber has no default and is
         * non-null, so decoding fails when it is missing; garbagePlanIds is required as well.
         */
        @Serializable
        @SerialName("com.example.v2.features.dorvara.data.model.GarbageAreaDTO.WithSubareas.GarbageSubArea")
        data class GarbageSubArea(
            @SerialName("_id") val id: String,
            val garbagePlanIds: List<String>,
            val addressNumber: String
        )
    }
}
