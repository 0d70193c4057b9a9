/*
 * Caches session data, auth tokens and several timestamps in memory over a private
 * SharedPreferences file, and mirrors the timestamps as Sentry scope tags. Getters return the
 * cached field when it is non-null, and otherwise read and cache the stored value. Setters update
 * the field and write through putPreference, which commits synchronously. Token changes all pass
 * through setTokens, which first has logTokenChanges compare old and new tokens and stamp a change
 * time for each token that differs. The token from setToken lives only in memory.
 */
package app.imaging

import android.content.Context
import android.content.SharedPreferences
import app.config.AppEnvironment
import app.network.dto.Tokens
import kotlinx.serialization.json.Json
import com.evtevan.cities.CitiesApplication
import io.sentry.IScope
import io.sentry.Sentry
import java.time.ZonedDateTime
import timber.log.Timber

/**
 * Keeps an in-memory copy of each value over the private "com.evtevan.cities" preferences.
 * Getters fill their field from preferences on first use, and setters write both.
 */
class SessionStore(
    private val context: CitiesApplication,
    private val serializer: Json
) {

    /**
     * A null field makes its getter go back to preferences, so a key that is absent is read again
     * on every call.
     */
    private var tokens: Tokens? = null
    private var token: String? = null
    private var userId: String? = null
    private var selectedBottomTab: Int? = null

    /**
     * Stored as ZonedDateTime.toString text, which readDate parses back with ZonedDateTime.parse.
     */
    private var accessTokenRefreshCall: ZonedDateTime? = null
    private var accessTokenUpdate: ZonedDateTime? = null
    private var appUse: ZonedDateTime? = null
    private var clientTokenUpdate: ZonedDateTime? = null
    private var refreshTokenUpdate: ZonedDateTime? = null

    private val preferences: SharedPreferences = context.getSharedPreferences("com.evtevan.cities", Context.MODE_PRIVATE)
    private var environment = AppEnvironment.fromString(
        preferences.getString("environmentv2", null) ?: AppEnvironment.PRODUCTIVE.string
    ) ?: AppEnvironment.PRODUCTIVE

    private fun tagAccessTokenUpdate(time: ZonedDateTime, it: IScope) {
        it.options.setTag("date_access_token_update", time.toString())
    }

    private fun tagAppUse(time: ZonedDateTime, it: IScope) {
        it.options.setTag("date_app_use", time.toString())
    }

    private fun tagClientTokenUpdate(time: ZonedDateTime, it: IScope) {
        it.options.setTag("date_client_token_update", time.toString())
    }

    private fun tagRefreshTokenUpdate(time: ZonedDateTime, it: IScope) {
        it.options.setTag("date_refresh_token_update", time.toString())
    }

    private fun tagAccessTokenRefreshCall(time: ZonedDateTime, it: IScope) {
        it.options.setTag("date_access_token_refresh_call", time.toString())
    }

    /**
     * These variants accept a null time, which becomes the tag text "null".
     */
    private fun tagAccessTokenRefreshCallString(time: ZonedDateTime?, it: IScope) {
        it.options.setTag("date_access_token_refresh_call", time.toString())
    }

    private fun tagAccessTokenUpdateString(time: ZonedDateTime?, it: IScope) {
        it.options.setTag("date_access_token_update", time.toString())
    }

    private fun tagAppUseString(time: ZonedDateTime?, it: IScope) {
        it.options.setTag("date_app_use", time.toString())
    }

    private fun tagClientTokenUpdateString(time: ZonedDateTime?, it: IScope) {
        it.options.setTag("date_client_token_update", time.toString())
    }

    private fun tagRefreshTokenUpdateString(time: ZonedDateTime?, it: IScope) {
        it.options.setTag("date_refresh_token_update", time.toString())
    }

    /**
     * Returns null when the key is absent or the text does not parse, including the text "null"
     * that the date setters store for a null value.
     */
    private fun readDate(key: String): ZonedDateTime? {
        return try {
            preferences.getString(key, null)?.let { encoded ->
                ZonedDateTime.parse(encoded)
            }
        } catch (exc: Exception) {
            Timber.d("Error deserializing key. ${exc.message}")
            null
        }
    }

    // A null value removes the key.
    private fun putPreference(key: String, value: Any?): Boolean {
        // Each branch commits synchronously and returns whether the write succeeded. Any type
        // other than the five listed throws.
        return when (value) {
            null -> preferences.edit().remove(key).commit()
            is String -> preferences.edit().putString(key, value).commit()
            is Int -> preferences.edit().putInt(key, value).commit()
            is Float -> preferences.edit().putFloat(key, value).commit()
            is Long -> preferences.edit().putLong(key, value).commit()
            is Boolean -> preferences.edit().putBoolean(key, value).commit()
            else -> throw RuntimeException("Bad implementation... can only handle: Boolean, String, Float, Integer, Long!")
        }
    }

    /**
     * Each token is compared on its own, so new tokens where only the refresh token differs stamp
     * just the refresh update time. A null side reads every token as null, so clearing stamps each
     * token that was set.
     */
    private fun logTokenChanges(old: Tokens?, new: Tokens?) {
        if (old?.accessToken != new?.accessToken) {
            // Logs hash codes rather than token text. A null token logs as 0.
            Timber.i("Updating a from ${old?.accessToken.hashCode()} to ${new?.accessToken.hashCode()}")
            setAccessTokenUpdate(ZonedDateTime.now())
        }
        if (old?.clientToken != new?.clientToken) {
            Timber.i("Updating c from ${old?.clientToken.hashCode()} to ${new?.clientToken.hashCode()}")
            setClientTokenUpdate(ZonedDateTime.now())
        }
        if (old?.refreshToken != new?.refreshToken) {
            Timber.i("Updating r from ${old?.refreshToken.hashCode()} to ${new?.refreshToken.hashCode()}")
            setRefreshTokenUpdate(ZonedDateTime.now())
        }
    }

    /**
     * getEnvironment reads the stored string rather than this field, so this preference write is
     * what changes its result.
     */
    fun setEnvironment(value: AppEnvironment) {
        environment = value
        putPreference("environmentv2", value.string)
    }

    fun setToken(value: String?) {
        token = value
    }

    fun setAccessTokenRefreshCall(value: ZonedDateTime?) {
        accessTokenRefreshCall = value
        Sentry.configureScope { scope ->
            tagAccessTokenRefreshCallString(value, scope)
        }
        // For a null value the field becomes null but the key holds "null", which readDate later
        // turns back into null. The other date setters behave the same way.
        putPreference("date_access_token_refresh_call", value.toString())
    }

    fun setAccessTokenUpdate(value: ZonedDateTime?) {
        accessTokenUpdate = value
        Sentry.configureScope { scope ->
            tagAccessTokenUpdateString(value, scope)
        }
        putPreference("date_access_token_update", value.toString())
    }

    fun setAppUse(value: ZonedDateTime?) {
        appUse = value
        Sentry.configureScope { scope ->
            tagAppUseString(value, scope)
        }
        putPreference("date_app_use", value.toString())
    }

    fun setClientTokenUpdate(value: ZonedDateTime?) {
        clientTokenUpdate = value
        Sentry.configureScope { scope ->
            tagClientTokenUpdateString(value, scope)
        }
        putPreference("date_client_token_update", value.toString())
    }

    fun setRefreshTokenUpdate(value: ZonedDateTime?) {
        refreshTokenUpdate = value
        Sentry.configureScope { scope ->
            tagRefreshTokenUpdateString(value, scope)
        }
        putPreference("date_refresh_token_update", value.toString())
    }

    fun setSelectedBottomTab(value: Int?) {
        selectedBottomTab = value
        // A null tab removes the key, which getSelectedBottomTab then reads as its default 0 and
        // returns as null.
        putPreference("selected_bottom_tab", value)
    }

    /**
     * Loads each timestamp through its getter, falling back to preferences, and sets the matching
     * Sentry tag. Any timestamp that is null is skipped, so its tag is left as it was.
     */
    fun applyDateTags() {
        getAccessTokenRefreshCall()?.let {
            Sentry.configureScope { scope ->
                tagAccessTokenRefreshCall(it, scope)
            }
        }
        getAccessTokenUpdate()?.let {
            Sentry.configureScope { scope ->
                tagAccessTokenUpdate(it, scope)
            }
        }
        getAppUse()?.let {
            Sentry.configureScope { scope ->
                tagAppUse(it, scope)
            }
        }
        getClientTokenUpdate()?.let {
            Sentry.configureScope { scope ->
                tagClientTokenUpdate(it, scope)
            }
        }
        getRefreshTokenUpdate()?.let {
            Sentry.configureScope { scope ->
                tagRefreshTokenUpdate(it, scope)
            }
        }
    }

    fun setTokens(value: Tokens?) {
        // This must run before the assignment because it compares against the previous tokens. It
        // reads them through getTokens(), so stored tokens are loaded first when the field is empty.
        logTokenChanges(getTokens(), value)
        tokens = value
        // A null value removes the stored tokens. Otherwise the tokens are saved as JSON.
        putPreference("authenticationv2", value?.let { serializer.encodeToString(Tokens.serializer(), it) })
    }

    fun setUserId(value: String?) {
        userId = value
        putPreference("user_id", value)
    }

    fun setAccessToken(accessToken: String) {
        getTokens()?.let {
            // The check uses the raw argument, but the stored value has any leading "Bearer "
            // removed. With "abc" stored, passing "Bearer abc" still calls updateTokens with
            // "abc". logTokenChanges then sees no change and stamps nothing, but the tokens are
            // written again.
            if (accessToken != it.accessToken) {
                updateTokens(it.copy(accessToken = accessToken.removePrefix("Bearer ")))
            }
        } ?: run {
            // Without existing tokens nothing is stored; the call only logs.
            Timber.d("Can only update AccessToken if tokens are already present")
        }
    }

    fun setClientToken(clientToken: String) {
        getTokens()?.let {
            if (clientToken != it.clientToken) {
                updateTokens(it.copy(clientToken = clientToken))
            }
        } ?: run {
            Timber.d("Can only update ClientToken if tokens are already present")
        }
    }

    fun setRefreshToken(refreshToken: String) {
        getTokens()?.let {
            if (refreshToken != it.refreshToken) {
                updateTokens(it.copy(refreshToken = refreshToken))
            }
        } ?: run {
            Timber.d("Can only update RefreshToken if tokens are already present")
        }
    }

    fun updateTokens(tokens: Tokens?) {
        setTokens(tokens)
    }

    /**
     * Clears stored tokens and the in-memory token. userId, the timestamps, the environment and
     * the tab are kept.
     */
    fun clearSession() {
        updateTokens(null)
        setToken(null)
    }

    fun getEnvironment(): AppEnvironment {
        // Reads preferences on every call. A missing or unrecognised string falls back to
        // PRODUCTIVE.
        return AppEnvironment.fromString(
            preferences.getString("environmentv2", null) ?: AppEnvironment.PRODUCTIVE.string
        ) ?: AppEnvironment.PRODUCTIVE
    }

    /**
     * Never written to preferences, so a new instance starts with null.
     */
    fun getToken(): String? = token

    fun getAccessTokenRefreshCall(): ZonedDateTime? {
        return accessTokenRefreshCall ?: readDate("date_access_token_refresh_call").also {
            accessTokenRefreshCall = it
        }
    }

    fun getAccessTokenUpdate(): ZonedDateTime? {
        return accessTokenUpdate ?: readDate("date_access_token_update").also {
            accessTokenUpdate = it
        }
    }

    fun getAppUse(): ZonedDateTime? {
        return appUse ?: readDate("date_app_use").also {
            appUse = it
        }
    }

    fun getClientTokenUpdate(): ZonedDateTime? {
        return clientTokenUpdate ?: readDate("date_client_token_update").also {
            clientTokenUpdate = it
        }
    }

    fun getRefreshTokenUpdate(): ZonedDateTime? {
        return refreshTokenUpdate ?: readDate("date_refresh_token_update").also {
            refreshTokenUpdate = it
        }
    }

    fun getSelectedBottomTab(): Int? {
        selectedBottomTab?.let { return it }

        // 0 means no tab has been stored.
        val tab = preferences.getInt("selected_bottom_tab", 0)
        // A stored 0 and a missing key both give null. A null result is cached as null, so the key
        // is read again on the next call.
        return when (tab) {
            0 -> null.also { selectedBottomTab = it }
            else -> tab.also { selectedBottomTab = it }
        }
    }

    /**
     * A decode failure returns null without caching, so each later call tries to decode again
     * until setTokens replaces the stored JSON.
     */
    fun getTokens(): Tokens? = tokens ?: try {
        val rawString = preferences.getString("authenticationv2", null)

        if (rawString != null) {
            val bAuth = serializer.decodeFromString(Tokens.serializer(), rawString)
            tokens = bAuth
            tokens
        } else {
            null
        }
    } catch (exc: Exception) {
        Timber.d("Could not deserialize tokes. ${exc.message}")
        null
    }

    fun getUserId(): String? {
        userId?.let { return it }

        return try {
            // When the key is present, the id is cached and returned. When it is absent, also runs
            // on the store itself to log, and let returns the field, which is still null.
            preferences.getString("user_id", null)
                ?.also { userId = it }
                ?: also { Timber.d("No userId stored.") }
                .let { userId }
        } catch (exc: Exception) {
            Timber.d("Error deserializing userId. ${exc.message}")
            null
        }
    }

}
