/*
 * Boots the app process and holds process-wide services. onCreate publishes the singleton, builds
 * the Dagger component and injects the fields, then reads the environment from SessionStore before
 * it sets up the HTTP client, notification channels, emoji, analytics, Sentry and crash logging.
 * The ForegroundTracker it registers calls back into onForeground and onBackground, which flip
 * isForeground, start or stop the log file manager, restart tracking and stamp the last app use.
 * Logout and environment switching both go through removeFcmTokenThenRun, which removes the FCM
 * token in a coroutine and then lets clearSessionAndRun wipe the server session, user repository
 * and stored session before running the given step, usually opening LoginActivity in a fresh task.
 */
package com.evtevan.cities

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.emoji2.bundled.BundledEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import app.api2.CitiesApiClient
import app.api2.JsonParsers
import com.evtevan.cities.features.bonus_world._features.filtering.data.BonusWorldFilterPref
import com.evtevan.v2.features.startup.ui.screens.LoginActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.shashank.sony.fancytoastlib.FancyToast
import app.config.AppEnvironment
import app.imaging.SessionStore
import app.imaging.UseCase
import app.either.Either
import app.errorfilter.TokenAuthenticator
import app.extensions.DensityHolder
import injection.AppComponent
import app.injection2.DaggerAppComponent
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.performance.AppStartMetrics
import io.sentry.android.timber.SentryTimberIntegration
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.logging.LogFileManager
import logging.LoggingExceptionHandler
import di.modules.ApplicationHolder
import notifications.RemoveFcmTokenUseCase
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.tls.HandshakeCertificates
import app.preferences.AppPreferences
import rest.AppError
import rest.RestCall
import rest.RestCallback
import rest.configureServer
import app.sentry.BreadcrumbScrubber
import app.sentry.EventUrlScrubber
import analytics.MatomoAnalytics
import users.UserRepository

/**
 * The app passes itself to the ForegroundTracker it registers, so isForeground is true only while
 * at least one activity is started.
 */
class CitiesApplication : Application(), ForegroundTracker.ForegroundListener {

    companion object {
        /**
         * Set once in onCreate. Because it is lateinit, any accessor below throws
         * UninitializedPropertyAccessException if called before that. All four accessors return
         * this same object.
         */
        lateinit var _instance: CitiesApplication
            private set

        @get:JvmName("instanceOf")
        val instance: CitiesApplication
            get() = _instance

        @JvmStatic
        fun getInstance() = _instance

        fun instance() = _instance

        fun get() = _instance

        @JvmStatic
        private fun addUserAgent(chain: Interceptor.Chain): Response {
            val request = chain.request()

            val update = request
                .newBuilder()
                .header("User-Agent", "townapp/2.7.0/Android")
                .build()

            return chain.proceed(update)
        }

        @JvmStatic
        private fun handleApiError(
            app: CitiesApplication,
            call: RestCall?,
            response: Response?,
            error: AppError
        ) {
            if (!app.isForeground) return
            if (response == null) return

            when (error.code) {
                "APP_UPDATE_REQUIRED" -> { /** app update reqd */
                }

                "API_STATUS_MAINTENANCE_MODE" -> { /** under maintenance */
                }

                "ERROR_API_REQUEST_LIMIT_REACHED" -> {
                }

                else -> {
                    /** do nothing for other errors */
                }
            }
        }

        @JvmStatic
        private fun configureSentry(options: SentryAndroidOptions) {
            options.beforeBreadcrumb = BreadcrumbScrubber()
            options.beforeSend = EventUrlScrubber()

            val minBreadcrumbLevel = SentryLevel.WARNING
            val minEventLevel = SentryLevel.ERROR

            options.addIntegration(
                SentryTimberIntegration(minEventLevel, minBreadcrumbLevel)
            )
            options.setDebug(false)
            options.setDsn("https://SENTRY_PUBLIC_KEY@sentry.example/2")
            options.setEnvironment("release")
            options.maxBreadcrumbs = 75
        }

        @JvmStatic
        private fun restartToLogin(app: CitiesApplication) {
            app.startLoginActivity()
        }

        @JvmStatic
        private fun switchEnvironment(app: CitiesApplication, newEnvironment: AppEnvironment) {
            app.remote.setEnvironment(newEnvironment)
            app.sharedPreferencesV2.setEnvironment(newEnvironment)
            app.loadEnvironment()
            app.startLoginActivity()
        }

        @JvmStatic
        private fun redirectToLogin(app: CitiesApplication) {
            app.startLoginActivity()
        }
    }

    /* ===== lateinit deps ===== */
    @Inject
    lateinit var remote: CitiesApiClient

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var sharedPreferences: AppPreferences

    @Inject
    lateinit var sharedPreferencesV2: SessionStore

    @Inject
    lateinit var tracker: MatomoAnalytics

    @Inject
    lateinit var logger: LogFileManager

    /**
     * OkHttp asks this authenticator for a retried request when a response is a 401 challenge.
     */
    @Inject
    lateinit var authenticator: TokenAuthenticator

    @Inject
    lateinit var removeFCMTokenUseCase: RemoveFcmTokenUseCase

    /**
     * Supplies both the socket factory and the trust manager used in setupHttpClient.
     */
    @Inject
    lateinit var handshakeCertificates: HandshakeCertificates

    /** Dagger component available app-wide */
    @get:JvmName("appComponentOf")
    lateinit var appComponent: AppComponent
        /**
         * Only initAppComponent assigns it.
         */
        private set

    fun getAppComponent() = appComponent

    /**
     * Filled from SessionStore by loadEnvironment. Reading it before onCreate reaches that call
     * throws.
     */
    lateinit var environment: AppEnvironment
        private set

    fun environmentConfig() = environment

    /** The environment, under the name the waste-area sheet reads. */
    val citiesEnvironment: AppEnvironment
        get() = environment

    /** The component, under the name the waste-area sheet reads. */
    val citiesAppComponent: AppComponent
        get() = appComponent

    /**
     * The factory gets a lambda, not a value, so environment is read whenever the lambda runs, not
     * when the factory is built.
     */
    private val links by lazy { deeplinks.LinkFactory { environment } }

    /** Builds the addresses that open a post's media items and files. */
    fun linkFactory() = links

    /**
     * No-op callback for the logout request, whose outcome is ignored.
     */
    class EmptyResponseCallback : RestCallback<Void>() {
        override fun onSuccess(call: RestCall?, response: Response, result: Void?) {}

        override fun onFailure(call: RestCall?, response: Response, error: AppError) {}
    }

    /**
     * Catches any exception thrown inside the coroutine of removeFcmTokenThenRun. It still clears
     * the session and runs onFailure, which is that call's onDone, so a crash during token removal
     * still ends in the login step.
     */
    class CoroutineErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val application: CitiesApplication,
        private val onFailure: () -> Unit
    ) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            application.clearSessionAndRun(onFailure)
        }
    }

    /* ===== Foreground tracking ===== */
    private var isForeground = false

    /* ===== lifecycle ===== */

    private fun initMediaLibrary() {
        // The bundled config uses the font shipped in the app, so nothing is downloaded.
        // setReplaceAll makes EmojiCompat draw every emoji, including those the system font
        // already has.
        val config: EmojiCompat.Config = BundledEmojiCompatConfig(applicationContext)
            .setReplaceAll(true)
        config.setEmojiSpanIndicatorColor(291)

        EmojiCompat.init(config)
    }

    private fun loadEnvironment() {
        environment = sharedPreferencesV2.getEnvironment()
    }

    private fun initLogger() {
        // The previous default handler must be read before the new one is set, so that
        // LoggingExceptionHandler gets it and not itself.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(LoggingExceptionHandler(logger, defaultHandler))
        logger.setEnabled(false)
        logger.uploadLogFiles()
    }

    private fun initTracker() {
        tracker.apply {
            setOptOut(true)
            enabled = false
        }
    }

    private fun createNotificationChannels() {
        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // does not add a duplicate, so this can run on every launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val defaultNotificationChannel = NotificationChannel(
                "playback_manager",
                getString(R.string.title_playback),
                NotificationManager.IMPORTANCE_LOW
            )


            val fcmNotificationChannel = NotificationChannel(
                "fcm_fallback_notification_channel",
                getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )

            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(defaultNotificationChannel)
            manager.createNotificationChannel(fcmNotificationChannel)
        }
    }

    private fun setupHttpClient() {
        // getDir gives a private app directory. The OkHttp cache is capped at 64 × 1024 × 1024 =
        // 67,108,864 bytes.
        val cacheDir = getDir("api_cache", MODE_PRIVATE)
        val cache = Cache(cacheDir, 64L * 1024 * 1024)

        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .authenticator(authenticator)
            .cache(cache)
            .connectTimeout(10, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .readTimeout(20, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .sslSocketFactory(handshakeCertificates.sslSocketFactory(), handshakeCertificates.trustManager)

        /** add User-Agent header for every request */
        builder.addInterceptor(::addUserAgent)

        /** configure server base and error hook */
        configureServer(
            builder,
            JsonParsers.errorResponseParser(),
            getString(R.string.base_api_url),
            true,
        ) { call: RestCall?, response: Response?, error: AppError ->
            handleApiError(this, call, response, error)
        }
    }

    private fun initSentry() {
        SentryAndroid.init(this) { options ->
            configureSentry(options)
        }

        sharedPreferencesV2.applyDateTags()
    }

    fun logout() {
        // Shows the error: if token removal returns Left, only a toast appears and the session
        // stays, so the user remains logged in.
        removeFcmTokenThenRun(true) { restartToLogin(this) }
    }

    private fun removeFcmTokenThenRun(showError: Boolean, onDone: () -> Unit) {
        // Traced outcomes: Right clears the session and runs onDone. Left with showError true
        // shows a toast and does nothing else. Left with showError false clears the session and
        // runs onDone. A thrown exception goes to the handler, which clears the session and runs
        // onDone. MainScope runs on the main thread, which the toast needs.
        val handler = CoroutineErrorHandler(CoroutineExceptionHandler.Key, this, onDone)
        MainScope().launch(handler) {

            when (val result = removeFCMTokenUseCase.execute(UseCase.NoParams)) {
                is Either.Right -> {
                    clearSessionAndRun(onDone)
                }

                is Either.Left -> {
                    when (val failure = result.value) {
                        else -> {
                            if (showError) {
                                FancyToast.makeText(
                                    applicationContext,
                                    getString(R.string.alert_oops),
                                    Toast.LENGTH_LONG,
                                    FancyToast.ERROR,
                                    false
                                ).show()
                            } else {
                                clearSessionAndRun(onDone)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun resetUserData() {
        remote.postUserLogout(EmptyResponseCallback())
        remote.clearAuthorization()
        userRepository.clear()
        // Resets the stored bonus world filter, so the next user starts from the default filter.
        sharedPreferences.setBonusWorldFilter(BonusWorldFilterPref.createDefault())
    }

    private fun clearSharedPreferences() {
        sharedPreferencesV2.setUserId(null)
        sharedPreferencesV2.clearSession()
        sharedPreferencesV2.setSelectedBottomTab(null)
    }

    private fun clearSessionAndRun(onDone: () -> Unit) {
        // Local state is cleared before onDone, so the login screen that onDone usually opens
        // starts with no user id, session or selected tab.
        resetUserData()
        clearSharedPreferences()

        onDone()
    }

    private fun resumeTracking() {
        tracker.flush()
        tracker.trackSessionStart()
    }

    private fun startLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK is required because the start comes from the Application context, not an
        // activity. CLEAR_TASK removes the existing back stack, so Back cannot return to the
        // logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun initAppComponent() {
        // Guards against building and injecting a second time if called again.
        if (!::appComponent.isInitialized) {
            appComponent = DaggerAppComponent
                .builder()
                .applicationHolder(ApplicationHolder(this))
                .build()
            appComponent.injectCitiesApplication(this)
        }
    }

    fun setEnvironment(newEnvironment: AppEnvironment) {
        // Choosing the current environment does nothing. Otherwise the switch happens only after
        // token removal succeeds, or after it throws. A Left result shows a toast and keeps both
        // the session and the environment.
        if (newEnvironment != environment) removeFcmTokenThenRun(true) {
            switchEnvironment(this, newEnvironment)
        }
    }

    /** Opens the login screen over a fresh task, e.g. to sign in with an account that has the rights. */
    fun openLogin() = startLoginActivity()

    /** The proceed button of the missing-permissions dialog: opens the login screen. */
    fun handleDialogProceed() = openLogin()

    /** Logs out to the login screen even when removing the FCM token fails */
    fun logoutQuietly() {
        // With showError false, a Left result still clears the session and opens login.
        removeFcmTokenThenRun(false) { redirectToLogin(this) }
    }

    override fun onForeground() {
        // handleApiError reads this flag and ignores errors while it is false.
        isForeground = true
        logger.start()
        resumeTracking()
    }

    override fun onBackground() {
        isForeground = false
        logger.stop()
        // Records the time the last started activity stopped.
        sharedPreferencesV2.setAppUse(ZonedDateTime.now())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps DensityHolder in step with a new configuration, such as a changed display size or
        // density.
        DensityHolder.refresh(this, newConfig)
    }

    override fun onCreate() {
        // These two AppStartMetrics calls surround onCreate, so Sentry can time the app start.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()

        _instance = this
        // Must come before any use of the injected fields below. The steps that follow all rely on
        // them.
        initAppComponent()
        registerActivityLifecycleCallbacks(ForegroundTracker(this))
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Loaded before the links factory or a screen can read environment.
        loadEnvironment()
        setupHttpClient()
        createNotificationChannels()
        initMediaLibrary()
        initTracker()
        initSentry()
        initLogger()
        // Passes null at startup, when no changed configuration exists yet.
        DensityHolder.refresh(this, null)

        AppStartMetrics.onApplicationPostCreate(this)
    }
}
