/*
 * Parcelable UI state holding an optional eID code and payload, both null by default.
 */
package app.eid2

import android.os.Parcelable
import app.eid.auth.EidPayload
import app.jobs.UiState
import kotlinx.parcelize.Parcelize

@Parcelize
data class EidUiState(
    val eidCode: String? = null,
    val eidPayload: EidPayload? = null
) : UiState, Parcelable
