package com.evtevan.v2.core.ui.views.phonenumber

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.emoji.widget.EmojiTextView
import app.country.Country
import app.theme.ThemeColors
import com.evtevan.cities.R
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import listeners.ListAndErrorListener
import java.util.Locale

/**
 * A phone number field: the country's calling code, which opens the country list when tapped, and
 * the number. The number is checked as it is typed; the listener hears of an invalid number through
 * onError, with null once it is valid.
 */
class PhoneNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs) {

    private val util: PhoneNumberUtil = PhoneNumberUtil.createInstance(context)
    // The ids are those CommentInputBinding binds when the login screen binds this field.
    private val countryView: TextView = EmojiTextView(context).apply { id = R.id.text_0182 }
    private val numberView = EditText(context).apply { id = R.id.input_017f }
    private val attachment = View(context).apply { id = R.id.attachment }
    private var listener: ListAndErrorListener<Country>? = null

    /** The theme colors that the component hands in through PhoneNumberInjector. */
    @JvmField
    var themeColors: ThemeColors? = null
    private var country: Country = Country.fromCallingCode(
        context,
        util.getCountryCodeForRegion(Locale.getDefault().country).takeIf { it != 0 } ?: 1
    )

    init {
        orientation = HORIZONTAL
        numberView.inputType = InputType.TYPE_CLASS_PHONE
        addView(countryView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(numberView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(attachment, LayoutParams(0, 0))
        countryView.setOnClickListener {
            listener?.onItemsLoaded(util.supportedCallingCodes.sorted().map { Country.fromCallingCode(context, it) })
        }
        numberView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = check()
        })
        showCountry()
    }

    /** Whether the number is a valid one of the chosen country. */
    val isValidNumber: Boolean
        get() = try {
            util.isValidNumber(util.parse(numberView.text.toString(), country.iso2))
        } catch (e: NumberParseException) {
            false
        }

    fun setPhoneNumberListener(listener: ListAndErrorListener<Country>) {
        this.listener = listener
    }

    fun setCountryData(country: Country) {
        this.country = country
        showCountry()
        check()
    }

    /** The number in international form (+4930123456), or what was typed while it does not parse. */
    fun getPhoneNumber(): String = try {
        util.format(util.parse(numberView.text.toString(), country.iso2), PhoneNumberUtil.PhoneNumberFormat.E164)
    } catch (e: NumberParseException) {
        numberView.text.toString()
    }

    /** [getPhoneNumber] read as a property, as most forms do. */
    val phoneNumber: String
        @JvmName("phoneNumberValue") get() = getPhoneNumber()

    /** Fills in a number; one in international form also sets its country. */
    fun setPhoneNumber(phoneNumber: String?) {
        if (phoneNumber.isNullOrEmpty()) {
            numberView.setText("")
            return
        }
        try {
            val parsed = util.parse(phoneNumber, country.iso2)
            if (parsed.countryCode != country.callingCode) {
                country = Country.fromCallingCode(context, parsed.countryCode)
                showCountry()
            }
            numberView.setText(util.getNationalSignificantNumber(parsed))
        } catch (e: NumberParseException) {
            numberView.setText(phoneNumber)
        }
    }

    /** Whether the typed number is a valid number for the chosen country. */
    fun isValid(): Boolean = isValidNumber

    fun setTextColor(color: Int) {
        countryView.setTextColor(color)
        numberView.setTextColor(color)
    }

    private fun showCountry() {
        countryView.text = "${country.flag} +${country.callingCode}"
    }

    private fun check() {
        val listener = listener ?: return
        if (numberView.text.isNullOrEmpty() || isValidNumber) {
            // An empty message clears the error: the listeners take a non-null text.
            listener.onError("")
        } else {
            listener.onError(context.getString(R.string.error_invalid_phone_number))
        }
    }
}
