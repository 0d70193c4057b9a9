/*
 * Writes a reminder setting into a parcel and reads it back, then checks that the current reminder
 * survived and that apply replaces it with the new one.
 */
package app.garbage

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A reminder's pending change, as the setting dialog gets it back from its saved arguments. */
@RunWith(RobolectricTestRunner::class)
class ReminderSettingTest {

    @Test
    fun aParceledChangeKeepsTheReminderItChanges() {
        val current = ReminderTime().apply { daysBefore = 2; time = "07:00" }
        val parcel = Parcel.obtain()
        parcel.writeParcelable(ReminderSetting(null, current, ReminderTime()), 0)
        // The parcel must be rewound to its start before reading back what was just written.
        parcel.setDataPosition(0)
        val setting = parcel.readParcelable(ReminderSetting::class.java.classLoader, ReminderSetting::class.java)!!
        assertEquals(current, setting.current)
        setting.apply()
        assertEquals(ReminderTime(), setting.current)
    }
}
