/*
 * Shows a form for entering a new email address or phone number, depending on the login method
 * passed in through the fragment arguments. The factory stores that method as a string, and
 * readArguments parses it back into authenticationMethod. Views and click handling then branch on
 * that method. The email field is checked as the user types and again on submit. A valid entry is
 * wrapped in a Credential and passed to a DateSelectionListener, which is resolved from the parent
 * fragment or the host context and stored through the ResultHolder get/set pair.
 */
package app.auth.signin

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import app.extensions.getParentClassName
import app.extensions.setGone
import app.extensions.setVisible
import app.image3.ImageLoader
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultClearer
import app.pagepost.ui.ResultHolder
import app.preferences.AppPreferences
import app.ui.AndroidUtils
import app.ui.binding.PhoneFormBinding2
import app.ui2.WhitespaceFilter
import app.user.model2.Credential
import app.user.model2.LoginMethod
import callbacks2.DateSelectionListener
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import kotlin.reflect.cast

class ChangeAuthenticationFragment : BaseFragment(), ResultHolder<Any?> {

    override val resultLifecycle: ViewModel? = null
    private lateinit var binding: PhoneFormBinding2
    /**
     * Assigned only by readArguments; setupViews and the submit handler read it, so reaching them
     * before a successful readArguments throws UninitializedPropertyAccessException.
     */
    private lateinit var authenticationMethod: LoginMethod
    lateinit var tracker: ImageLoader
    lateinit var injector: AppPreferences
    /**
     * Backing field for getResult/setResult; it stays null until resolveListener or setListener
     * assigns it.
     */
    private var listener: DateSelectionListener? = null

    companion object Factory {
        /**
         * The "authentication_method" key written here must match the key readArguments reads
         * back.
         */
        fun newInstance(authenticationMethod: LoginMethod): ChangeAuthenticationFragment {
            val args = Bundle()
            val fragment = ChangeAuthenticationFragment()
            args.putString("authentication_method", authenticationMethod.string)
            fragment.arguments = args
            return fragment
        }

        /**
         * Looks up the tag in the child fragment manager first, so calling this again while the
         * form is already attached adds no second copy.
         */
        fun showIn(fragment: Fragment, authenticationMethod: LoginMethod) {
            val existing =
                fragment.getChildFragmentManager().findFragmentByTag("register_change_authentication")
            if (existing == null) {
                val transaction: FragmentTransaction =
                    fragment.getChildFragmentManager().beginTransaction()
                transaction.addToBackStack(null)
                val dialog: ChangeAuthenticationFragment =
                    newInstance(authenticationMethod)
                dialog.show(transaction, "register_change_authentication")
            }
        }
    }

    override fun readArguments(args: Bundle?): Boolean {
        // A missing bundle or key becomes an empty string; if fromValue returns null, the method
        // returns false before the field is assigned.
        val authenticationMethod: String = args?.getString("authentication_method") ?: ""
        this.authenticationMethod =
            LoginMethod.fromValue(authenticationMethod) ?: return false
        return true
    }

    override fun setupListeners() {
        binding.etEmail.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.tilEmail.error = null
        }
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Empty text clears the error, so an emptied field is not flagged. Any other text,
            // including a null Editable, goes to the validator.
            override fun afterTextChanged(s: Editable?) {
                var error: String?
                if (s != null && s.length == 0) {
                    error = null
                } else if (!isValidEmail(s)) {
                    error = getString(R.string.register_change_email_wrong_message)
                } else {
                    error = null
                }
                binding.tilEmail.error = error
            }
        })
        binding.tvCancel.setOnClickListener { v -> dismiss() }
        binding.tvSubmit.setOnClickListener { v ->
            when (authenticationMethod) {
                LoginMethod.EMAIL -> submitEmail()
                LoginMethod.PHONE -> submitPhone()
            }
        }
    }

    /**
     * Exactly one of the email and phone inputs stays visible, and the title and subtitle strings
     * follow the same method.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        when (authenticationMethod) {
            LoginMethod.EMAIL -> {
                setVisible(binding.tilEmail)
                setGone(binding.pnvPhoneNumber)
                binding.tvTitle.setText(getString(R.string.register_change_email_action))
                binding.tvSubtitle.setText(getString(R.string.register_change_email_message))
            }

            LoginMethod.PHONE -> {
                setGone(binding.tilEmail)
                setVisible(binding.pnvPhoneNumber)
                binding.tvTitle.setText(getString(R.string.register_change_phone_action))
                binding.tvSubtitle.setText(getString(R.string.register_change_phone_message))
            }
        }
        // The filter is set on the email field in both modes, even while that field is hidden for
        // phone.
        binding.etEmail.setFilters(arrayOf<InputFilter>(WhitespaceFilter()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every other use of binding depends on this assignment having run first.
        binding = PhoneFormBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance()
            .getAppComponent()
            .injectChangeAuthentication(this)
    }

    override fun resolveListener() {
        // The parent fragment takes precedence over the hosting context as listener
        var resolved: Any? = null
        try {
            // A parent fragment that does not implement the listener throws here and does not fall
            // back to the context. A failed cast is swallowed, leaving resolved null, which the
            // check below turns into an IllegalArgumentException.
            resolved = if (getParentFragment() != null
            ) DateSelectionListener::class.cast(
                getParentFragment()
            ) else DateSelectionListener::class.cast(context)
        } catch (ignored: Exception) {
        }
        setResult(resolved)
        if (getResult() == null) throw IllegalArgumentException(
            getParentClassName(this) + " must implement " + DateSelectionListener::class.java
        )
    }

    fun setListener(listener: DateSelectionListener?) {
        this.listener = listener
    }

    override fun releaseResult() {
        ResultClearer.clearResult(this)
    }

    override fun setResult(o: Any?) {
        // Uses a hard cast, so any non-null object that is not a DateSelectionListener throws
        // ClassCastException.
        setListener(o as DateSelectionListener?)
    }

    override fun getResult(): DateSelectionListener? {
        return listener
    }

    private fun isValidEmail(email: CharSequence?): Boolean {
        return AndroidUtils.isValidEmail(email)
    }

    private fun submitEmail() {
        // Null text becomes an empty string and fails validation. An invalid address shows the
        // error and sends nothing to the listener.
        val email: String = binding.etEmail.text?.toString() ?: ""
        if (isValidEmail(email)) {
            binding.tilEmail.error = null
            getResult()?.onDateSelected(Credential(email, LoginMethod.EMAIL))
        } else {
            binding.tilEmail.error = getString(R.string.register_change_email_wrong_message)
        }
    }

    private fun submitPhone() {
        // The number is sent as the view reports it; this fragment runs no format check first.
        // With no listener, getResult() is null and the tap has no effect.
        val phone: String = binding.pnvPhoneNumber.phoneNumber
        getResult()?.onDateSelected(Credential(phone, LoginMethod.PHONE))
    }
}
