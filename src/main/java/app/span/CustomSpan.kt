package app.span

import android.os.Parcelable

/**
 * The spans that the post editor puts on its text: style spans that travel in a Parcel, and
 * paragraph markers (alignment, margins, bullets) that stay on screen.
 */
sealed interface CustomSpan : Parcelable {
    sealed interface ParcelableSpan : CustomSpan, Parcelable

    sealed interface SpanMarker : CustomSpan, Parcelable
}
