/*
 * Runs the first choice screen, offering Login or Register. Login hands on this activity's launch
 * intent and then finishes, while Register leaves this screen on the back stack.
 */
package com.evtevan.v2.features.startup.ui.screens

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evtevan.v2.features.startup.ui.screens.register.RegisterActivity
import app.ui.binding.PhotoButtonsBinding
import app.extensions.startActivityWith

class PreAuthActivity : AppCompatActivity() {

    private lateinit var binding: PhotoButtonsBinding

    private fun setupClickListeners() {
        binding.buttonFirst.setOnClickListener(::onLoginButtonClick)
        binding.buttonSecond.setOnClickListener(::onRegisterButtonClick)
    }

    private fun onLoginButtonClick(view: View) {
        // LoginActivity.onCreate reads the authentication_method, email and phone_number extras
        // from the intent it receives.
        startActivityWith(LoginActivity::class.java, intent = intent)
        finish()
    }

    private fun onRegisterButtonClick(view: View) {
        RegisterActivity.start(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoButtonsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupClickListeners()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Set in onPostCreate, after onCreate has set the content view, so the layout draws behind
        // a transparent status bar.
        window.statusBarColor = Color.TRANSPARENT
    }
}
