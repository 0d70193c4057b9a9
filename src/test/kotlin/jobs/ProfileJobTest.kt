package jobs

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.language.picker.LanguageSelectFragment
import java.util.Locale
import com.evtevan.cities.R
import com.evtevan.v2.features.invite_friend.InviteFriendsActivity
import com.evtevan.v2.features.user.ui.screens.MyAccountActivity
import com.evtevan.v2.features.user.ui.screens.SupportActivity
import com.evtevan.v2.features.user.ui.screens.UserFragment
import com.evtevan.v2.main.ui.screens.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile tab and the screens it leads to: the account, support by email, inviting friends; the language picker. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest : TownJobTest() {

    @Test
    fun theProfileTabOpensTheAccount() {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        main.window.decorView.all<BottomNavigationView>().single().selectedItemId = R.id.tab_user_profile
        val tab = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is UserFragment && it.isVisible } }
        tab.requireView().findViewById<android.view.View>(R.id.rowAccount).performClick()
        awaitStarted(main, MyAccountActivity::class.java)
    }

    @Test
    fun supportWritesAnEmailToTheSupportAddress() {
        val support = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        support.binding.containerLayout.performClick()
        val mail = shadowOf(support).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(support.getString(R.string.support_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun inviteFriendsShowsAQrCodeAndSharesTheLink() {
        val invite = Robolectric.buildActivity(InviteFriendsActivity::class.java).setup().get()
        invite.window.decorView.measure(1080, 1920); invite.window.decorView.layout(0, 0, 1080, 1920)
        waitFor { invite.window.decorView.all<ImageView>().firstOrNull { it.drawable is BitmapDrawable } }
        invite.findViewById<android.view.View>(R.id.footer).performClick()
        val share = shadowOf(invite).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(invite.getString(R.string.invite_friend_url)))
    }

    @Test
    fun theLanguagePickerSwitchesTheAppToTheChosenLanguage() {
        val host = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        val picker = LanguageSelectFragment.create().also { it.show(host.supportFragmentManager, "select_language") }
        val list = waitFor { picker.view?.all<RecyclerView>()?.firstOrNull { (it.adapter?.itemCount ?: 0) == 2 } }
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val german = (0 until list.childCount).map { list.getChildAt(it) }.first { row ->
            row.all<android.widget.TextView>().any { it.text.toString() == Locale.GERMAN.getDisplayLanguage(Locale.GERMAN) || it.text.toString() == Locale.GERMAN.displayLanguage }
        }
        german.performClick()
        waitFor { AppCompatDelegate.getApplicationLocales().get(0)?.takeIf { it.language == "de" } }
    }
}
