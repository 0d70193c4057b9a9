/*
 * Decides where the app goes at launch. In onCreate it checks whether the OkHttpClient's trust
 * manager accepts an issuer with one fixed serial number, and if none matches it opens
 * CertificatesMissingActivity and finishes. Each navigation state from StartViewModel sends the
 * user to MainActivity or RegisterActivity in a cleared task, and then this activity finishes.
 */
package com.evtevan.v2.features.startup.ui.screens

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.extensions.startActivityWith
import app.injection2.SaveStateFactory
import base.BaseActivity
import com.evtevan.cities.CitiesApplication
import com.evtevan.v2.core.ui.screens.CertificatesMissingActivity
import com.evtevan.v2.features.startup.ui.screens.register.RegisterActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import login.StartViewModel
import java.math.BigInteger
import javax.inject.Inject
import okhttp3.OkHttpClient

class StartActivity: BaseActivity() {

    @Inject
    lateinit var viewModelFactory: StartViewModel.Factory

    @Inject
    lateinit var okHttpClient: OkHttpClient

    /**
     * The factory lambda runs on first access of viewModel, so injectDependencies must have filled
     * viewModelFactory before then.
     */
    override val viewModel: StartViewModel by viewModels {
        SaveStateFactory(viewModelFactory)
    }

    /**
     * Returning null gives this screen no layout of its own; it only routes.
     */
    override fun createContentView(): View? {
        return null
    }


    override fun observeEvents() {
        viewModel.navigation.observe(this) {
            navigateToNext(it)
        }
    }

    /**
     * Only the pair authenticated and onboarded reaches MainActivity. For example, authenticated
     * but not onboarded goes to RegisterActivity. Both launches pass the current intent along.
     */
    private fun navigateToNext(state: StartViewModel.NavigationState) {
        if (state.isAuthenticated && state.hasCompletedOnboarding) {
            this.startActivityWith(
                MainActivity::class.java,
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION,
                intent,
            )
        } else {
            this.startActivityWith(
                RegisterActivity::class.java,
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION,
                intent,
            )
        }
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The required root certificate is identified by its serial number
        val hasRequiredCertificate = okHttpClient.x509TrustManager?.acceptedIssuers
            ?.find { it.serialNumber == BigInteger("172886928669790476064670243504169061120") } != null

        if(!hasRequiredCertificate) {
            CertificatesMissingActivity.start(this)
            finish()
        }
    }


    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectStart(this)
    }
}
