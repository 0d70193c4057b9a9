package app.garbevo

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.R
import app.config.TimeZones.DateFormats
import app.extensions.hasTime
import app.extensions.isToday
import app.extensions.isWithinNextWeek
import app.extensions.isWithinThisYear
import app.openinghours2.OpeningHours.Hours
import app.openinghours2.OpeningHours.Hours.HoursStatus
import app.openinghours2.OpeningHours.Hours.HoursStatus.Closed
import app.openinghours2.OpeningHours.Hours.HoursStatus.ClosedPermanently
import app.openinghours2.OpeningHours.Hours.HoursStatus.ClosedTemporarily
import app.openinghours2.OpeningHours.Hours.HoursStatus.ClosingSoon
import app.openinghours2.OpeningHours.Hours.HoursStatus.Open
import app.openinghours2.OpeningHours.Hours.HoursStatus.OpenAllDay
import app.openinghours2.OpeningHours.Hours.HoursStatus.OpeningSoon
import app.openinghours2.OpeningHours.Hours.HoursStatus.Unavailable
import androidx.core.content.ContextCompat

/**
 * Builds a [Spanned] string from the different opening hour states.
 *
 * To provide further input on the way [Spanned] text is styled, we use colors or custom spans.
 */
object SpanFormatter {

	/** The formatter under the name the page screen reads. */
	val instance: SpanFormatter get() = this

	/**
	 * Appends a date range to the specified span builder. Formats the dates to human readable text.
	 *
	 * Specify the [context] to get a string from the string resources.
	 */
	private fun appendDateRange(context: Context, spanBuilder: SpannableStringBuilder, info: Hours.ClosedInfo) {
		val dateRangeString: String
		// If only one of the two dates has a time, both are formatted with the year.
		if (info.closedFrom.hasTime() && info.closedUntil.hasTime()) {
			// Both dates carry a time: format without year
			dateRangeString = context.getString(
				R.string.pois_spannable_date_range,
				DateFormats.weekdayMonthDay.format(info.closedFrom),
				DateFormats.weekdayMonthDay.format(info.closedUntil)
			)
		} else {
			// Otherwise include the year
			dateRangeString = context.getString(
				R.string.pois_spannable_date_range,
				DateFormats.weekdayMonthDayYear.format(info.closedFrom),
				DateFormats.weekdayMonthDayYear.format(info.closedUntil)
			)
		}
		// The description always follows the range after one space.
		spanBuilder.append(dateRangeString).append(" ${info.description}")
	}

	private fun formatFirstLine(context: Context, status: ClosedPermanently): CharSequence {
		val spanBuilder = SpannableStringBuilder()

		// Set bold text for label
		val boldSpanStart = spanBuilder.length
		// Both starts are 0 on the fresh builder and are taken before the label is appended.
		val boldSpan = StyleSpan(android.graphics.Typeface.BOLD)

		// Set color specific to the status
		val boldLabelColor = ContextCompat.getColor(context, R.color.orange_bright)
		val colorSpan = ForegroundColorSpan(boldLabelColor)
		val colorSpanStart = spanBuilder.length

		// Set text
		spanBuilder.append(context.getString(R.string.pois_hours_closed_permanent))
		// The span end is read right after the label is appended, so the spans cover exactly the
		// label. With SPAN_EXCLUSIVE_EXCLUSIVE, text appended later does not join them.
		spanBuilder.setSpan(colorSpan, colorSpanStart, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		spanBuilder.setSpan(boldSpan, boldSpanStart, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

		// Add optional closed info
		val closedInfo = status.closedInfo
		// Without closed info the text is only the label, with no separator.
		if (closedInfo != null) {
			spanBuilder.append(" • ")
			appendDateRange(context, spanBuilder, closedInfo)
		}

		return spanBuilder
	}

	/**
	 * Same layout as the permanent case; only the label string differs.
	 */
	private fun formatSecondLine(context: Context, status: ClosedTemporarily): CharSequence {
		val spanBuilder = SpannableStringBuilder()

		// Set bold text for label
		val boldSpanStart = spanBuilder.length
		val boldSpan = StyleSpan(android.graphics.Typeface.BOLD)

		// Set color specific to the status
		val boldLabelColor = ContextCompat.getColor(context, R.color.orange_bright)
		val colorSpan = ForegroundColorSpan(boldLabelColor)
		val colorSpanStart = spanBuilder.length

		// Set text
		spanBuilder.append(context.getString(R.string.pois_hours_closed_temporary))
		spanBuilder.setSpan(colorSpan, colorSpanStart, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		spanBuilder.setSpan(boldSpan, boldSpanStart, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

		// Add optional closed info
		val closedInfo = status.closedInfo
		if (closedInfo != null) {
			spanBuilder.append(" • ")
			appendDateRange(context, spanBuilder, closedInfo)
		}

		return spanBuilder
	}

	/**
	 * Bright orange bold label, then " • " and the next opening moment.
	 */
	private fun formatAmountRange(context: Context, status: Closed): CharSequence {
		val spanBuilder = SpannableStringBuilder()

		// Set bold text for label
		val boldSpanStart = spanBuilder.length
		val boldSpan = StyleSpan(android.graphics.Typeface.BOLD)

		// Set color specific to the status
		val boldLabelColor = ContextCompat.getColor(context, R.color.orange_bright)
		val colorSpan = ForegroundColorSpan(boldLabelColor)
		val colorSpanStart = spanBuilder.length

		spanBuilder.append(context.getString(R.string.pois_hours_open_next))
		spanBuilder.setSpan(colorSpan, colorSpanStart, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		spanBuilder.setSpan(boldSpan, boldSpanStart, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

		spanBuilder.append(" • ")
		// Set time text
		val wholeDay = status.wholeDay
		// Branches run from the narrowest window to the widest and the first match wins, so an
		// opening today always shows only the time, even for a whole day.
		val timeText: CharSequence = when {
			status.dateTimeOpening.isToday -> spanBuilder.append(context.getString(R.string.pois_hours_open_next_time, DateFormats.time.format(status.dateTimeOpening)))
			// From this branch on, wholeDay drops the time of day from the date format.
			status.dateTimeOpening.isWithinNextWeek -> spanBuilder.append(context.getString(R.string.pois_hours_open_next_date, if (wholeDay) DateFormats.weekday.format(status.dateTimeOpening) else DateFormats.weekdayTime.format(status.dateTimeOpening)))
			status.dateTimeOpening.isWithinThisYear() -> spanBuilder.append(context.getString(R.string.pois_hours_open_next_date, if (wholeDay) DateFormats.weekdayMonthDay.format(status.dateTimeOpening) else DateFormats.weekdayMonthDayTime.format(
				status.dateTimeOpening)))
			else -> spanBuilder.append(context.getString(R.string.pois_hours_open_next_date, if (wholeDay) DateFormats.weekdayMonthDayYear.format(
				status.dateTimeOpening) else DateFormats.weekdayMonthDayYearTime.format(status.dateTimeOpening)))
		}

		return spanBuilder
	}

	/**
	 * Closing soon uses the medium-high red label, followed by the closing time.
	 */
	private fun formatAmount(context: Context, status: ClosingSoon): CharSequence {
		val spanBuilder = SpannableStringBuilder()

		// Set bold text for label
		val boldSpanStart = spanBuilder.length
		val boldSpan = StyleSpan(android.graphics.Typeface.BOLD)

		// Set color specific to the status
		val boldLabelColor = ContextCompat.getColor(context, R.color.red_medium_high)
		val colorSpan = ForegroundColorSpan(boldLabelColor)
		val colorSpanStart = spanBuilder.length

		// Set label text
		spanBuilder.append(context.getString(R.string.pois_hours_closing_soon))
		spanBuilder.setSpan(colorSpan, colorSpanStart, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		spanBuilder.setSpan(boldSpan, boldSpanStart, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

		// Set time text
		spanBuilder.append(" • ").append(DateFormats.time.format(status.timeClosing))

		return spanBuilder
	}

	/**
	 * Open uses black_reddish, and the label's trailing space falls inside the styled range.
	 */
	private fun formatLabelWithValue(context: Context, status: Open): CharSequence {
		val spanBuilder = SpannableStringBuilder()

		// Set bold text for label
		val boldSpanStart = spanBuilder.length
		val boldSpan = StyleSpan(android.graphics.Typeface.BOLD)

		// Set color specific to the status
		val boldLabelColor = ContextCompat.getColor(context, R.color.black_reddish)
		val colorSpan = ForegroundColorSpan(boldLabelColor)
		val colorSpanStart = spanBuilder.length

		// Set label text
		spanBuilder.append(context.getString(R.string.pois_hours_open_until) + " ")
		spanBuilder.setSpan(colorSpan, colorSpanStart, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		spanBuilder.setSpan(boldSpan, boldSpanStart, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

		// Set time text
		spanBuilder.append(" • ").append(context.getString(R.string.pois_hours_open_until_time, DateFormats.time.format(status.timeClosing)))

		return spanBuilder
	}

	/**
	 * Open all day shows only the styled label, with no separator or time.
	 */
	private fun formatPlaceholder(context: Context): CharSequence {
		val spanBuilder = SpannableStringBuilder()

		// Set bold text for label
		val boldSpanStart = spanBuilder.length
		val boldSpan = StyleSpan(android.graphics.Typeface.BOLD)

		// Set color specific to the status
		val boldLabelColor = ContextCompat.getColor(context, R.color.black_reddish)
		val colorSpan = ForegroundColorSpan(boldLabelColor)
		val colorSpanStart = spanBuilder.length

		// Set label text
		spanBuilder.append(context.getString(R.string.pois_hours_open_all_day) + " ")
		spanBuilder.setSpan(colorSpan, colorSpanStart, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		spanBuilder.setSpan(boldSpan, boldSpanStart, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

		return spanBuilder
	}

	/**
	 * Opening soon mirrors closing soon: a red label, then the opening time.
	 */
	private fun formatSixthLine(context: Context, status: OpeningSoon): CharSequence {
		val spanBuilder = SpannableStringBuilder()

		// Set bold text for label
		val boldSpanStart = spanBuilder.length
		val boldSpan = StyleSpan(android.graphics.Typeface.BOLD)

		// Set color specific to the status
		val boldLabelColor = ContextCompat.getColor(context, R.color.red_medium_high)
		val colorSpan = ForegroundColorSpan(boldLabelColor)
		val colorSpanStart = spanBuilder.length

		// Set label text
		spanBuilder.append(context.getString(R.string.pois_hours_open_soon))
		spanBuilder.setSpan(colorSpan, colorSpanStart, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		spanBuilder.setSpan(boldSpan, boldSpanStart, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

		// Set time text
		spanBuilder.append(" • ").append(DateFormats.time.format(status.timeOpening))

		return spanBuilder
	}

	/**
	 * Converts a [status] to a user-facing string that takes different context of the status into
	 * account.
	 *
	 * To fetch strings from the context's resources, please pass the appropriate [context].
	 *
	 * This method returns a [Spanned] text, that uses special formatting spans if needed.
	 */
	fun toDisplayText(status: HoursStatus, context: Context): CharSequence? {
		// With no else branch this when must cover every HoursStatus subtype, so a new subtype
		// fails to compile until it is mapped here. Unavailable yields null, which callers must
		// handle.
		return when (status) {
			is ClosedPermanently -> formatFirstLine(context, status)
			is OpeningSoon -> formatSixthLine(context, status)
			is Open -> formatLabelWithValue(context, status)
			is OpenAllDay -> formatPlaceholder(context)
			is ClosingSoon -> formatAmount(context, status)
			is Closed -> formatAmountRange(context, status)
			is ClosedTemporarily -> formatSecondLine(context, status)
			is Unavailable -> null
		}
	}

}
