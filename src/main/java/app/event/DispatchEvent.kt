/*
 * Sends one post-edit event to a view-model handler chosen by the event's runtime type. The event
 * and view model are fixed at construction, and invoking the object runs the matching suspend
 * handler on the calling coroutine.
 */
package app.event

import kotlinx.coroutines.CoroutineScope

internal class DispatchEvent(
    private val event: PostEditEvent,
    private val viewModel: PostEditViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Type checks run top to bottom, so an event that matches more than one listed type goes
        // only to the first matching branch. Each handler gets the event already smart-cast to
        // that branch's type.
        when (event) {
            is PostEditEvent.CategoryChanged -> viewModel.handleImageAddRequest(event)
            is PostEditEvent.ChangeVisibility -> viewModel.handleItemRemoval(event)
            is FileRemoval -> viewModel.handleFileRemoval(event)
            is UploadMap -> viewModel.handleSpanAction(event)
            is CancelDownload -> viewModel.handleSaveRequest(event)
            is TextPayload -> viewModel.handleImageUploaded(event)
            is MediaEdit -> viewModel.handleImageUpload(event)
            is Move -> viewModel.handleUploadRequest(event)
            is FileUpdate -> viewModel.handleFileUpdate(event)
            is ItemEdit -> viewModel.handleItemUpdate(event)
            is CalendarAction -> viewModel.handleCalendarAction(event)
            is ImageSource2 -> viewModel.handleImageSource(event)
            is EditAction -> viewModel.handleEditAction(event)
            is CalendarsState -> viewModel.handleCalendarsState(event)
            is PostEditEvent.ScheduleDatesSelected -> viewModel.handleScheduleDates(event)
            is PostEditEvent.SubmitPost -> viewModel.handleSubmitPost(event)
            is PostEditEvent.TextChanged -> viewModel.handleTextChanged(event)
        }
    }
}
