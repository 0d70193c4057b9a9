/*
 * Reads and writes app state in one private SharedPreferences file: the user id, on/off flags, a
 * JSON-encoded bonus world filter, a stored Long and two shown-once booleans. Every write goes
 * through writePreference, which picks the typed setter from the value's runtime type and commits
 * synchronously. readFlag reads the same file with the same default as isFlagEnabled, for callers
 * that hold only a Context.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import com.evtevan.cities.CitiesApplication
import app.core.EnumValue as StringEnumInterface
import com.evtevan.cities.features.bonus_world._features.filtering.data.BonusWorldFilterPref
import kotlinx.serialization.json.Json

/**
 * Preferences used to store presentation flags and other app state
 */
class AppPreferences(private val application: CitiesApplication) {

    /**
     * This is the default Json configuration, so a stored filter with keys that
     * BonusWorldFilterPref doesn't declare fails to decode.
     */
    private val json = Json

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("com.evtevan.cities", Context.MODE_PRIVATE)
    }

    var userId: String?
        get() = getPrefs(application).getString("user_id", null)
        set(userId) {
            // Setting null throws at !!, so clearUserId is the way to remove the id.
            writePreference(getPrefs(application), "user_id", userId!!)
        }

    fun clearUserId(): Boolean {
        // commit() writes synchronously and returns whether the write succeeded.
        return getPrefs(application).edit().remove("user_id").commit()
    }

    fun setFlag(value: Boolean, flagKey: String?) {
        writePreference(getPrefs(application), flagKey, value)
    }

    fun isFlagEnabled(flag: String?): Boolean {
        // A flag that was never written reads true; only a stored false turns it off.
        return getPrefs(application).getBoolean(flag, true)
    }

    fun clearFlags(listOfFlags: Array<String>) {
        // Each flag is written false rather than removed, so afterwards isFlagEnabled reports it
        // off instead of falling back to true.
        for (flag in listOfFlags) {
            writePreference(getPrefs(application), flag, false)
        }
    }

    val bonusWorldFilter: BonusWorldFilterPref
        get() {
            val string = getPrefs(application).getString(
                "bonus_world_filtered_page_ids", null
            )
            // With no stored text the default filter is returned; stored text that doesn't decode
            // makes decodeFromString throw to the caller.
            return string?.let { json.decodeFromString(BonusWorldFilterPref.serializer(), it) }
                ?: BonusWorldFilterPref.createDefault()
        }

    fun setBonusWorldFilter(filter: BonusWorldFilterPref) {
        writePreference(
            getPrefs(application),
            "bonus_world_filtered_page_ids",
            json.encodeToString(BonusWorldFilterPref.serializer(), filter)
        )
    }

    /**
     * Reads 0 until a value has been written.
     */
    var googleReviewLastShown: Long
        get() = getPrefs(application).getLong("google_review_last_shown", 0L)
        set(timestamp) {
            writePreference(getPrefs(application), "google_review_last_shown", timestamp)
        }

    var isGlobalBonusOnboardingShown: Boolean
        get() = getPrefs(application).getBoolean("onboarding_global_bonus_points", false)
        set(value) {
            writePreference(getPrefs(application), "onboarding_global_bonus_points", value)
        }

    var isSingleBonusWorldPopupShown: Boolean
        get() = getPrefs(application).getBoolean("update_single_welbetor_popup_shown", false)
        set(value) {
            writePreference(getPrefs(application), "update_single_welbetor_popup_shown", value)
        }

    companion object {
        @JvmStatic
        fun readFlag(context: Context, flag: String?): Boolean {
            return context.getSharedPreferences("com.evtevan.cities", Context.MODE_PRIVATE)
                    .getBoolean(flag, true)
        }

        fun writePreference(preferences: SharedPreferences, key: String?, objectSet: Any?): Boolean {
            // Each branch opens its own editor, commits at once and returns the commit result. The
            // stored type must match the getter used later: an Int stored here makes getLong on
            // the same key throw ClassCastException. Null and any type not listed, Double
            // included, reach the RuntimeException, while a StringEnumInterface is stored as its
            // value string.
            if (objectSet is String) {
                return preferences.edit().putString(key, objectSet as String).commit()
            } else if (objectSet is Int) {
                return preferences.edit().putInt(key, objectSet as Int).commit()
            } else if (objectSet is Float) {
                return preferences.edit().putFloat(key, objectSet as Float).commit()
            } else if (objectSet is Long) {
                return preferences.edit().putLong(key, objectSet as Long).commit()
            } else if (objectSet is Boolean) {
                return preferences.edit().putBoolean(key, objectSet as Boolean).commit()
            } else if (objectSet is StringEnumInterface) {
                return preferences.edit().putString(key, (objectSet as StringEnumInterface).value).commit()
            } else {
                throw RuntimeException("Bad implementation... can only handle: Boolean, String, Float, Integer, Long, StringEnumInterface!")
            }
        }
    }
}
