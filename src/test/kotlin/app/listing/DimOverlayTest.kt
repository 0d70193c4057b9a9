package app.listing

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The dim layer of the waste reminder rows: shown while asked to be visible (a type without reminders), hidden otherwise. */
@RunWith(RobolectricTestRunner::class)
class DimOverlayTest {

    @Test
    fun theOverlayShowsWhenAskedVisibleAndHidesWhenNot() {
        val row = ConstraintLayout(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        DimOverlay.addOverlay(row)
        val overlay = row.getChildAt(row.childCount - 1)
        DimOverlay.setOverlayVisible(row, true)
        assertEquals(View.VISIBLE, overlay.visibility)
        DimOverlay.setOverlayVisible(row, false)
        assertEquals(View.GONE, overlay.visibility)
    }
}
