package app.garbage

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A garbage type's reminders: each time once, ordered by days before, then hour, then minute. */
@RunWith(RobolectricTestRunner::class)
class GarbageTypeSettingsTest {

    @Test
    fun remindersAreKeptOnceEachInOrder() {
        val json = JSONObject("""{"garbage_typeid": "y1", "notifications": true, "time_info": [
            {"days_before": 2, "time": "07:00"}, {"days_before": 1, "time": "19:00"},
            {"days_before": 1, "time": "9:30"}, {"days_before": 1, "time": "19:00"}, {"days_before": 1, "time": "19:05"}]}""")
        val settings = GarbageTypeSettings(json)
        assertEquals(listOf("1 9:30", "1 19:00", "1 19:05", "2 07:00"), settings.times.map { "${it.daysBefore} ${it.time}" })
        // A time added later takes its place in the order; one already there is refused.
        assertEquals(false, settings.addTime(ReminderTime().apply { daysBefore = 2; time = "07:00" }))
        settings.addTime(ReminderTime().apply { daysBefore = 0; time = "06:00" })
        assertEquals("0 06:00", settings.times.first().let { "${it.daysBefore} ${it.time}" })
    }
}
