package app.event

import android.net.Uri
import android.text.Editable
import app.content.PostCategory
import app.content.Visibility
import java.time.ZonedDateTime
import java.util.UUID

/**
 * What the user does in the post editor; PostEditViewModel.handleUserAction runs each one.
 */
interface UiEvent {

    data class CategorySelected(val category: PostCategory?) : UiEvent

    data class VisibilitySelected(val visibility: Visibility) : UiEvent

    data class ScheduleSelected(val expireAt: ZonedDateTime?, val publishAt: ZonedDateTime?) : UiEvent

    data class TextQueried(val query: String) : UiEvent

    data class TextChanged(val editable: Editable?) : UiEvent
}

data class RemoveFile(val id: UUID) : UiEvent

/** Files picked from the device, by their names; each is uploaded as the post's file. */
data class AddFiles(val uploads: Map<Uri, String?>) : UiEvent

data class DownloadImage(val id: UUID) : UiEvent

/** The image whose id has the stable hash was edited into uri; tempUri is the editor's copy. */
data class ImageEdited(val hash: Int, val uri: Uri, val tempUri: Uri) : UiEvent

data class MoveImage(val from: Int, val to: Int) : UiEvent

data class RemoveImage(val id: UUID) : UiEvent

data class RetryImageUpload(val id: UUID) : UiEvent

/** Images picked from the device; each is uploaded as the post's image. */
data class AddImages(val uris: List<Uri>) : UiEvent

data object CancelSubmit : UiEvent

data object OpenMentions : UiEvent

data object Submit : UiEvent
