package app.event

import android.text.Editable
import android.text.Spannable
import app.content.PostCategory
import app.content.Visibility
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
}
