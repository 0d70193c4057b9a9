/*
 * Defines the closed set of onboarding events: a continue click and an image upload with its crop
 * area.
 */
package app.cities

import android.net.Uri
import app.image.ImageV2

sealed interface OnboardingEvent {

    data object ContinueClicked : OnboardingEvent

    data class ImageUpload(val uri: Uri, val visibleArea: ImageV2.Modification.Crop): OnboardingEvent
}
