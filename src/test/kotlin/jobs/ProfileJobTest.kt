package jobs

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.user.model2.Organization
import com.evtevan.cities.R
import com.evtevan.cities.features.images.ui.screens.SelectSubImageActivity
import com.evtevan.v2.core.ui.views.acronym.AcronymView
import com.evtevan.v2.features.invite_friend.InviteFriendsActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import com.evtevan.v2.features.user.ui.screens.SupportActivity
import com.evtevan.v2.features.user.ui.screens.UserFragment
import com.evtevan.v2.main.ui.screens.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.File
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import ui.items.CategoryVisibilityDelegate

/**
 * The profile tab: the citizen's name and organizations with their services, which open a page or a service's
 * settings with a digest; a new picture through the picker and the crop; the language picker (German turns the tab German,
 * English back); support and inviting friends from their rows.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest : AuthJobTest() {

    private lateinit var screen: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @After
    fun closeMainScreen() {
        runCatching { screen.pause().stop().destroy() }
    }

    /** Signs in and opens the profile tab from the main screen's navigation; gives the tab. */
    private fun openTab(): UserFragment {
        screen = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup()
        main = screen.get()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.tab_user_profile
        return waitFor { main.supportFragmentManager.fragments.firstOrNull { it is UserFragment && it.isVisible } as UserFragment? }
    }

    /** The tab's list laid out whole, once a text equal to [text] shows in it. */
    private fun UserFragment.rowsShowing(text: String): RecyclerView = waitFor {
        requireView().findViewById<RecyclerView>(R.id.userList).apply { measure(1080, 0); layout(0, 0, 1080, 6000) }
            .takeIf { list -> list.all<TextView>().any { it.text.toString() == text } }
    }

    /** Taps the row that shows [word]: the nearest view around it that takes taps. */
    private fun View.tap(word: String) =
        generateSequence(all<TextView>().first { it.text.toString() == word } as View) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()

    private fun UserFragment.tapRow(word: String) = rowsShowing(word).tap(word)

    /** The row of the tab's service of [kind]. */
    private fun UserFragment.service(kind: Class<out Organization.OrganizationItem>) = rowsShowing("lindenau.example")
        .let { list -> (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) } }
        .filterIsInstance<CategoryVisibilityDelegate.CategoryVisibilityHolder>().first { kind.isInstance(it.item.service) }

    private fun nextStarted(matches: (Intent) -> Boolean): Intent =
        waitFor { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull(matches) }

    @Test
    fun theTabShowsTheCitizenAndOpensTheirServices() {
        val tab = openTab()
        val texts = tab.rowsShowing("lindenau.example").all<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Anna Berger", "anna@example.org", "Gemeinde Lindenau", "Lindenau")))

        tab.service(Organization.OrganizationItem.Page::class.java).itemView.performClick()
        assertEquals("p0000000000000000000001", awaitStarted(main, PageDetailActivityV2::class.java).getStringExtra("id"))

        // A browser on the device, for the service's web settings.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(main.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }
        tab.service(Organization.OrganizationItem.Website::class.java).binding.iconOne.performClick()
        val settings = nextStarted { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.data!!
        assertEquals("/organizations/o0000000000000000000001/websites/ws000000000000000000001", settings.path)
        assertTrue("$settings", !settings.getQueryParameter("digest").isNullOrBlank())

        // A name changed elsewhere shows when the citizen comes back to the tab.
        screen.pause().stop()
        town.store.get("users", "u0000000000000000000001").addProperty("lastname", "Lindner")
        screen.start().resume()
        tab.rowsShowing("Anna Lindner")
    }

    @Test
    fun aPictureFromTheGalleryBecomesTheCitizensPicture() {
        val tab = openTab()
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A gallery hands the app a content address of the picture.
        val image = FileProvider.getUriForFile(context, "com.evtevan.cities.provider", File(context.cacheDir, "anna.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } })
        installApp(Intent(Intent.ACTION_OPEN_DOCUMENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), "org.gallery")
        tab.rowsShowing("Anna Berger").findViewById<View>(R.id.icon8).performClick()

        val picker = waitFor { tab.childFragmentManager.findFragmentByTag("picker")?.view?.all<RecyclerView>()?.firstOrNull() }
        picker.measure(0, 0); picker.layout(0, 0, 1000, 1000)
        picker.getChildAt(0).performClick()
        val gallery = waitFor { shadowOf(main).nextStartedActivityForResult }
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(image))
        val crop = waitFor { shadowOf(main).nextStartedActivityForResult }
        assertEquals(SelectSubImageActivity::class.java.name, crop.intent.component?.className)
        // The crop screen answers with the picture and the frame the citizen chose.
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra("url", image).putExtra("parcelable", Rect(0, 0, 8, 8)))

        val stored = waitFor { town.store.get("users", "u0000000000000000000001").getAsJsonArray("profileImages")?.get(0)?.asJsonObject }
        // The stand-in stores the picture before the app has its answer, and the row may be bound anew when the app
        // takes it in: look for the avatar that shows it then, loaded from the image service.
        waitFor { tab.requireView().all<AcronymView>().firstOrNull { it.shownImage?.url == stored.get("url").asString && it.drawable is BitmapDrawable } }
    }

    /**
     * Chooses [language] in the tab's language picker; the system then applies the app's chosen language to the
     * configuration and restarts the main screen in it, as Android 13 and later do. Gives the tab anew.
     */
    private fun UserFragment.chooseLanguage(language: Locale): UserFragment {
        tapRow(main.getString(R.string.user_profile_language))
        val picker = waitFor { childFragmentManager.findFragmentByTag("select_language")?.view?.all<RecyclerView>()?.firstOrNull { (it.adapter?.itemCount ?: 0) == 2 } }
        picker.measure(1080, 1920); picker.layout(0, 0, 1080, 1920)
        picker.tap(language.displayLanguage)
        val chosen = waitFor { AppCompatDelegate.getApplicationLocales().get(0)?.takeIf { it.language == language.language } }
        RuntimeEnvironment.setQualifiers("+${chosen.language}")
        main = screen.recreate().get()
        return waitFor { main.supportFragmentManager.fragments.firstOrNull { it is UserFragment && it.isVisible } as UserFragment? }
    }

    @Test
    fun theLanguagePickerSwitchesTheAppToTheChosenLanguage() {
        val german = openTab().chooseLanguage(Locale.GERMAN)
        german.rowsShowing("Sprache")
        german.chooseLanguage(Locale.ENGLISH).rowsShowing("Language")
    }

    @Test
    fun supportWritesAnEmailToTheSupportAddress() {
        openTab().tapRow(main.getString(R.string.user_profile_support))
        val support = launch(SupportActivity::class.java, awaitStarted(main, SupportActivity::class.java))
        assertTrue(support.texts().contains(support.getString(R.string.support)))
        // The toolbar names the screen (its layout's title) and its back arrow has room to show beside its padding.
        val bar = support.binding.toolbar
        assertEquals(support.getString(R.string.user_profile_support), bar.titleView.text.toString())
        support.window.decorView.run { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        assertTrue(bar.navigationView.width > bar.navigationView.paddingLeft + bar.navigationView.paddingRight)
        support.binding.containerLayout.tap(support.getString(R.string.support_email))
        val mail = shadowOf(support).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(support.getString(R.string.support_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        bar.navigationView.performClick()
        assertTrue(support.isFinishing)
    }

    @Test
    fun inviteFriendsShowsAQrCodeAndSharesTheLink() {
        openTab().tapRow(main.getString(R.string.user_profile_invite_friends))
        val invite = launch(InviteFriendsActivity::class.java, awaitStarted(main, InviteFriendsActivity::class.java))
        // A phone's screen: the code is drawn at the size of its first layout.
        invite.window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        invite.window.decorView.layout(0, 0, 1080, 1920)
        val code = waitFor { invite.window.decorView.all<ImageView>().firstNotNullOfOrNull { (it.drawable as? BitmapDrawable)?.bitmap } }
        // The code is square and reads as the app's address.
        assertEquals(code.width, code.height)
        val pixels = IntArray(code.width * code.height).also { code.getPixels(it, 0, code.width, 0, 0, code.width, code.height) }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(code.width, code.height, pixels))))
        assertEquals(invite.getString(R.string.invite_friend_url), read.text)
        invite.findViewById<View>(R.id.footer).performClick()
        val share = shadowOf(invite).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(invite.getString(R.string.invite_friend_url)))
    }
}
