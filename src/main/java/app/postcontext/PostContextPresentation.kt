package app.postcontext

import android.os.Parcelable
import app.insights.StatEvent
import kotlinx.parcelize.Parcelize

/** A post's statistics context in a form that can be handed to another screen. */
@Parcelize
data class PostContextPresentation(
    val isRecommended: Boolean,
    val connectedWithPage: Boolean,
    val screen: StatEvent.Screen,
    val cityId: String?,
    val sharedIn: String?
) : Parcelable
