/*
 * Shows a form that takes either an email address or a phone number, depending on the login method
 * stored in the arguments, and passes the entry on as a Credential to a DateSelectionListener.
 * newInstance writes the method's string into the bundle. readArguments turns it back into a
 * LoginMethod, and updateLayoutForMethod shows the matching input. The listener is either stored
 * through setResult or looked up with ObjectResolver in onRetry, and getResult returns whatever
 * was stored last. authenticationMethod is lateinit, so readArguments must succeed before the
 * layout update or the submit handler reads it.
 */
package app.password

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.countrypicker.CountryPickerFragment
import app.country.Country
import app.picker.CountryPickerListener
import app.extensions.getParentClassName
import app.extensions.setGone
import app.extensions.setVisible
import app.image3.ImageLoader
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultClearer
import app.pagepost.ui.ResultHolder
import app.preferences.AppPreferences
import ai.ObjectResolver
import app.ui.binding.PhoneFormBinding2
import app.ui2.WhitespaceFilter
import app.user.model2.Credential
import app.user.model2.LoginMethod
import app.ui.AndroidUtils
import callbacks2.DateSelectionListener
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import javax.inject.Inject
import listeners.ListAndErrorListener

class ChangeAuthenticationFragment : BaseFragment(), ResultHolder<Any?>, CountryPickerListener {
    companion object {
        fun newInstance(authenticationMethod: LoginMethod): ChangeAuthenticationFragment {
            return ChangeAuthenticationFragment().apply {
                arguments = Bundle().apply {
                    // readArguments reads this same key and converts the string back with
                    // LoginMethod.fromValue.
                    putString("authentication_method", authenticationMethod.string)
                }
            }
        }

        fun show(fragment: Fragment, authenticationMethod: LoginMethod) {
            // The tag lookup stops a second copy from being added while one is already attached to
            // this child fragment manager.
            if (fragment.childFragmentManager.findFragmentByTag("register_change_authentication") == null) {
                fragment.childFragmentManager.beginTransaction().apply {
                    // Because the transaction is on the back stack, popping the back stack
                    // reverses it and removes the form.
                    addToBackStack(null)
                    newInstance(authenticationMethod).show(this, "register_change_authentication")
                }
            }
        }
    }

    @Inject
    lateinit var presenter: AppPreferences

    @Inject
    lateinit var navigator: ImageLoader

    private lateinit var binding: PhoneFormBinding2
    private lateinit var authenticationMethod: LoginMethod
    private var lifecycleComponent: ViewModel? = null
    private var listener: DateSelectionListener? = null

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onSubmitClicked(view: View) {
        when (authenticationMethod) {
            LoginMethod.EMAIL -> submitEmail()
            LoginMethod.PHONE -> submitPhone()
        }
    }

    private fun isEmailInput(charSequence: CharSequence?): Boolean {
        return AndroidUtils.isValidEmail(charSequence)
    }

    private fun submitEmail() {
        val text = binding.etEmail.text?.toString() ?: ""

        // Only a valid address reaches the listener; an invalid one sets the error text and
        // nothing is sent. If no listener is stored, getResult is null and the valid credential is
        // not delivered.
        if (AndroidUtils.isValidEmail(text)) {
            binding.tilEmail.setError(null)
            getResult()?.onDateSelected(Credential(text, LoginMethod.EMAIL))
        } else {
            binding.tilEmail.setError(getString(R.string.register_change_email_wrong_message))
        }
    }

    private fun submitPhone() {
        // Unlike the email path, the phone number is passed on without any check here.
        val phoneNumber = binding.pnvPhoneNumber.phoneNumber
        getResult()?.onDateSelected(Credential(phoneNumber, LoginMethod.PHONE))
    }

    private fun onEmailFocusChanged(view: View, isFocused: Boolean) {
        // Focusing the field clears a stale error while the user edits again.
        if (isFocused) {
            binding.tilEmail.setError(null)
        }
    }

    fun setListener(listener: DateSelectionListener?) {
        this.listener = listener
    }

    override val viewModel: ViewModel? get() = lifecycleComponent

    override fun readArguments(bundle: Bundle?): Boolean {
        // A missing bundle or key becomes an empty string. If fromValue returns null for it, false
        // is returned and authenticationMethod stays uninitialised.
        val string = bundle?.getString("authentication_method") ?: ""
        val authenticationMethod = LoginMethod.fromValue(string) ?: return false
        this.authenticationMethod = authenticationMethod
        return true
    }

    override fun setResult(result: Any?) {
        // A null result clears the listener, but a non-null object that is not a
        // DateSelectionListener makes this cast throw ClassCastException.
        setListener(result as DateSelectionListener?)
    }

    override fun setupListeners() {
        // When the phone view reports its loaded countries, the picker opens as a child of this
        // fragment. This fragment implements CountryPickerListener, and its setCountryData hands
        // the chosen country back to the phone view.
        binding.pnvPhoneNumber.setPhoneNumberListener(object : ListAndErrorListener<Country> {
            override fun onItemsLoaded(countryDataList: List<Country>) {
                CountryPickerFragment.show(
                    this@ChangeAuthenticationFragment,
                    countryDataList,
                    true
                )
            }

            override fun onError(errorMessage: String) {}
        })
        binding.etEmail.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> onEmailFocusChanged(view, hasFocus) }
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Empty text shows no error, so clearing the field never flags it. Any other text,
                // including a null editable, is checked by isValidEmail on each edit, and the
                // wrong-email message stays until the check passes.
                if (editable != null && editable.length == 0) {
                    binding.tilEmail.setError(null)
                } else if (isEmailInput(editable)) {
                    binding.tilEmail.setError(null)
                } else {
                    binding.tilEmail.setError(getString(R.string.register_change_email_wrong_message))
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        binding.tvCancel.setOnClickListener { view -> onCancelClicked(view) }
        binding.tvSubmit.setOnClickListener { view -> onSubmitClicked(view) }
    }

    override fun updateLayoutForMethod(bundle: Bundle?) {
        when (authenticationMethod) {
            LoginMethod.EMAIL -> {
                binding.tilEmail.setVisible()
                binding.pnvPhoneNumber.setGone()
                binding.tvTitle.setText(getString(R.string.register_change_email_action))
                binding.tvSubtitle.setText(getString(R.string.register_change_email_message))
            }

            LoginMethod.PHONE -> {
                binding.tilEmail.setGone()
                binding.pnvPhoneNumber.setVisible()
                binding.tvTitle.setText(getString(R.string.register_change_phone_action))
                binding.tvSubtitle.setText(getString(R.string.register_change_phone_message))
            }
        }
        // The filter is attached whichever method is shown.
        binding.etEmail.filters = arrayOf<InputFilter>(WhitespaceFilter())
    }

    override fun setCountryData(countryData: Country) {
        binding.pnvPhoneNumber.setCountryData(countryData)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root view to
        // the container itself.
        binding = PhoneFormBinding2.inflate(inflater, viewGroup, false)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectChangeAuthentication(this)
    }

    override fun onRetry() {
        var resolved: Any? = null
        // A failed resolution leaves the result unset, which is reported below.
        try {
            // The parent fragment is tried first, and the context is used only when there is no
            // parent.
            if (this.parentFragment != null) {
                resolved = ObjectResolver.resolve(
                    DateSelectionListener::class,
                    this.parentFragment
                )
            } else {
                resolved = ObjectResolver.resolve(
                    DateSelectionListener::class, this.context
                )
            }
        } catch (ignored: Exception) {
        }

        // This call is outside the try, so a resolved object of another type makes setResult's
        // cast throw here.
        setResult(resolved)

        if (getResult() == null) {
            // The message names the class returned by getParentClassName.
            throw IllegalArgumentException(
                getParentClassName(this) + " must implement " + DateSelectionListener::class.java.toString()
            )
        }
    }

    override fun onCancel2() {
        ResultClearer.clearResult(this)
    }

    override fun getResult(): DateSelectionListener? {
        // This only returns the stored field and never resolves a listener by itself.
        return listener
    }
}
