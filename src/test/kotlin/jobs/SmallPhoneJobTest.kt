package jobs

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.TextView
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.bonusworld.ui.ActiveBonusCardsFragment
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.v2.features.startup.ui.screens.LoginActivity
import com.evtevan.v2.features.startup.ui.screens.register.RegisterActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import com.evtevan.v2.features.map.ui.screens.MapActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.evtevan.cities.R as CR

/**
 * A phone of 360 by 740 dp: from the start the citizen signs in, opens each tab of the main screen, the active bonus cards'
 * sheet, a post's page and the map by touch; every control shown on the way has a size, lies on the screen (or in a list
 * or sheet that scrolls) and takes the touch at its centre.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmallPhoneJobTest : AuthJobTest() {

    @Test
    fun theWayFromTheStartThroughEachTabIsReachedByTouch() {
        val register = startFromLauncher() as RegisterActivity
        register.shown<EditText>(CR.id.input_text).setText("anna@example.org")
        touch(register.assertUsable().shown(CR.id.button_secondary))
        // The address is taken: the message offers to sign in instead.
        val taken = register.fragment<ProceedFragment>()
        touch(taken.dialog!!.window!!.decorView.assertUsable().findViewById(taken.binding.thirdText.id))
        val login = follow(register, LoginActivity::class.java)
        // The form's password and submit, by the numbers FormScreenBinding binds.
        login.findViewById<EditText>(2131296638).setText("Town-2026!")
        touch(login.assertUsable().findViewById(2131296412))
        val main = follow(login, MainActivity::class.java)
        val nav = main.findViewById<BottomNavigationView>(CR.id.navigation)
        for (tab in listOf(CR.id.tab_home, CR.id.tab_my_city, CR.id.tab_bonus_world, CR.id.tab_search, CR.id.tab_user_profile)) {
            touch(nav.findViewById(tab))
            idleUntil(2_000) { false }
            assertEquals(tab, nav.selectedItemId)
            main.assertUsable()
        }
        // A row leads on: the active bonus cards' sheet, which closes by touch; a post's page; the map.
        touch(nav.findViewById(CR.id.tab_bonus_world))
        touch(main.findViewById(CR.id.rowActiveCards))
        val sheet = main.fragment<ActiveBonusCardsFragment>()
        touch(sheet.dialog!!.window!!.decorView.assertUsable().findViewById(sheet.binding.content.id))
        assertTrue(idleUntil { !sheet.isAdded })
        touch(nav.findViewById(CR.id.tab_home))
        touch(main.row("Bücherei Lindenau").shownText("Bücherei Lindenau"))
        follow(main, PageDetailActivityV2::class.java).also { idleUntil(2_000) { false } }.assertUsable()
        touch(nav.findViewById(CR.id.tab_my_city))
        touch(main.window.decorView.shownText(main.getString(CR.string.city_card_map)))
        follow(main, MapActivity::class.java).also { idleUntil(2_000) { false } }.assertUsable()
    }

    /** Each control shown on this screen: not 0 px; off the screen only in a list that scrolls; else reached by a touch. */
    private fun <A : Activity> A.assertUsable(): A = also { window.decorView.assertUsable() }

    private fun View.assertUsable(): View = also {
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Rect(0, 0, rootView.width, rootView.height)
        for (control in shownViews().filter { it.hasOnClickListeners() && it !is EditText }) {
            val name = "${control.javaClass.simpleName} ${runCatching { resources.getResourceEntryName(control.id) }.getOrDefault("")}"
            assertTrue("$name is 0 px", control.width > 0 && control.height > 0)
            // A list that scrolls, or a sheet that is dragged, brings the control into view.
            if (generateSequence(control.parent as? View) { it.parent as? View }.any { it.scrolls() }) continue
            assertTrue("$name is off the screen", screen.contains(control.place()))
            assertTrue("$name is not reached by a touch", reaches(control))
        }
    }

    private fun View.scrolls() = this is RecyclerView || this is ScrollView || this is NestedScrollView || this is HorizontalScrollView ||
        this is ViewPager || (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is BottomSheetBehavior

    private fun View.shownText(text: String): View = shownViews().first { (it as? TextView)?.text?.toString() == text }

    private fun View.place() = IntArray(2).also(::getLocationInWindow).let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

    /** The view that a touch at [control]'s centre reaches is the control, a view in it, or one that holds it. */
    private fun reaches(control: View): Boolean {
        val x = control.place().centerX(); val y = control.place().centerY()
        fun hit(v: View): View? {
            if (v.visibility != View.VISIBLE || !v.place().contains(x, y)) return null
            (v as? ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).firstNotNullOfOrNull { hit(g.getChildAt(it)) } }?.let { return it }
            return v.takeIf { it.isClickable || it.hasOnClickListeners() }
        }
        val target = hit(control.rootView) ?: return false
        return generateSequence(target) { it.parent as? View }.any { it === control } || generateSequence(control) { it.parent as? View }.any { it === target }
    }

    /** Touches [control] at its centre, as a finger does. */
    private fun touch(control: View) {
        val root = control.rootView
        val at = control.place()
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
