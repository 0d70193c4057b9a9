package com.evtevan.v2.features.search.data.model

import kotlinx.serialization.SerialName
import search.model.AutoCompleteDTO
import kotlinx.serialization.Serializable

// Wrapper for the list of auto-complete results
@Serializable
data class AutoCompleteListDTO(
    @SerialName("results") val autoCompletions: List<AutoCompleteDTO>
)
