package app.event

import android.text.Editable
import android.text.Spannable
import app.content.PostCategory
import app.content.Visibility
import app.failure.Failure
import java.time.ZonedDateTime

sealed interface PostEditEvent {
    data class SubmitPost(
        val text: Spannable
    ) : PostEditEvent

    data class TextChanged(val text: Editable?) : PostEditEvent

    data class CategoryChanged(val category: PostCategory?) : PostEditEvent

    data class ChangeVisibility(val postVisibility: Visibility) : PostEditEvent

    /**
     * These are zoned, unlike the LocalDateTime values in SchedulePickerEvent, and either may be
     * null.
     */
    data class ScheduleDatesSelected(
        val expireAt: ZonedDateTime?,
        val publishAt: ZonedDateTime?
    ) : PostEditEvent

    /** Whether the post may be saved now. */
    data class CanSaveChanged(val canSave: Boolean) : PostEditEvent

    /** Loading the page or the shared resource failed; failure is null when no request failed. */
    data class LoadFailed(val failure: Failure?) : PostEditEvent

    data class ScheduleChanged(val expireAt: ZonedDateTime?, val publishAt: ZonedDateTime?) : PostEditEvent

    data object ImageUploadStarted : PostEditEvent

    data class VisibilityChanged(val visibility: Visibility) : PostEditEvent
}
