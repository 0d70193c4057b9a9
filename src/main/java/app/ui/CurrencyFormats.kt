package app.ui

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object CurrencyFormats {
    private val currency: Currency = Currency.getInstance("EUR")

    fun getCurrencyFormat(): NumberFormat {
        val local = Locale.getDefault()
        val format = NumberFormat.getCurrencyInstance(local)
        // The locale sets digit grouping and symbol placement, but the currency is always euro.
        format.currency = currency
        return format
    }

    /** The object itself, for callers that reach it as an instance. */
    val instance: CurrencyFormats get() = this

    /** A new euro format on every read, as [getCurrencyFormat]. */
    val currencyFormat: NumberFormat
        @JvmName("currencyFormatValue") get() = getCurrencyFormat()
}
