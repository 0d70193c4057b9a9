/*
 * Runs the text through the view model's event use case and, when it succeeds with a Uri, posts an
 * EventResourcePost pairing that Uri with the payload's text.
 */
package app.event

import android.net.Uri
import app.either.Either
import app.failure.Failure
import upload.TextCall

private class PostTextSuspend(
    private val viewModel: PostEditViewModel,
    private val text: String,
    private val payload: TextPayload,
) {
    suspend operator fun invoke(): Either<Failure, Uri> {
        val textEntry = viewModel.eventUseCase(TextCall.Params(text))

        if (textEntry is Either.Right) {
            val uri = textEntry.value
            viewModel.handleEvent(
                EventResourcePost(uri, payload.text)
            )
        }

        // A Left is returned unchanged and posts no event.
        return textEntry
    }
}
