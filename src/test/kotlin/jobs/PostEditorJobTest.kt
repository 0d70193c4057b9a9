package jobs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.vhu.PreviewSource
import app.ui.binding.FloatingOverlayBinding
import app.ui3.ColorCircleDrawable
import com.evtevan.v2.features.feed.ui.screens.PostContentActivity
import com.evtevan.v2.features.feed.ui.screens.SchedulePostFragment
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import server.id
import server.str

/**
 * The post editor job: the admin of "Gemeinde Lindenau" writes a post on her page with a category, a schedule and an
 * image, and edits it from its menu, at a phone's size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp-420dpi")
class PostEditorJobTest : TownScreensJobTest() {
    @Test
    fun aPageAdminWritesAPostWithCategoryScheduleAndImageAndEditsItInPlace() {
        val page = ownPage()
        // The page shows its rows (the create-post row among them) once it has loaded.
        page.assertShows("Create a post")
        page.tap("Create a post")
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.getItem(0)) }
        val (request, editor) = editorOf(page)
        editor.assertShows("Gemeinde Lindenau")

        // An empty post, or one of blanks, can't be submitted.
        assertFalse(editor.binding.button.isEnabled)
        type(editor, "   ")
        assertFalse(editor.binding.button.isEnabled)
        type(editor, "Wochenmarkt am Samstag")
        assertTrue(editor.binding.button.isEnabled)

        editor.binding.secondLayout.performClick()
        val categories = awaitValue { editor.supportFragmentManager.findFragmentByTag("post_category") }.requireView()
        await { tapIn(categories, "Veranstaltungen") }
        editor.assertShows("Veranstaltungen")

        editor.binding.thirdLayout.performClick()
        val schedule = awaitValue { editor.supportFragmentManager.findFragmentByTag("schedule_post") as SchedulePostFragment? }
        schedule.binding.switchOne.performClick()
        idle()
        schedule.binding.detailText.performClick()
        editor.assertShows("Shown until")

        editor.binding.fourthIcon.performClick()
        pickImage(editor)
        // Submit only once the editor has taken the upload's answer in: a preview still uploading is not saved.
        await { (editor.binding.firstRecycler.adapter?.itemCount ?: 0) == 1 && editor.viewModel.stateFlow.value.images.singleOrNull() is PreviewSource.LocalPreview.EditedPreview }
        // Its tile shows the photo, and no longer the upload's progress.
        idle()
        val tile = FloatingOverlayBinding.bind(editor.binding.firstRecycler.getChildAt(0))
        assertTrue("${tile.ivImage.width}x${tile.ivImage.height}", tile.ivImage.width > 0 && tile.ivImage.height > 0)
        assertFalse(tile.pbProgress.isShown)
        // Its edit icon's art stands apart from the circle it floats on.
        assertNotEquals((tile.ivEdit.background as ColorCircleDrawable).color, tile.ivEdit.imageTintList!!.defaultColor)

        editor.binding.button.performClick()
        await { editor.isFinishing }
        val before = server.store.all("posts").size
        val post = server.store.all("posts").single { "Wochenmarkt am Samstag" in it["content"].toString() }
        assertEquals("g0000000000000000000002", post.getAsJsonArray("categories").single().asJsonObject.id)
        assertTrue(post.str("unpublishAt"), post.str("unpublishAt")!!.endsWith("Z"))
        assertTrue(post["content"].toString(), post.getAsJsonArray("content").any { it.asJsonObject.str("type") == "image" })

        // The page shows the post; it tells that the post is created, then offers the cities to publish it to.
        val shown = mutableListOf<String?>()
        page.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { shown += f.tag }
        }, false)
        shadowOf(page).receiveResult(request.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        await { "publish_to_channels" in shown }
        assertEquals(listOf("post_created", "publish_to_channels"), shown)
        page.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismissNow() }
        page.assertShows("Wochenmarkt am Samstag")

        // Editing it from its menu changes it in place.
        val (edit, changer) = editFromMenu(page, "Wochenmarkt am Samstag")
        changer.assertShows("Wochenmarkt am Samstag")
        type(changer, "Wochenmarkt am Samstag, 8 bis 13 Uhr")
        changer.binding.button.performClick()
        await { changer.isFinishing }
        shadowOf(page).receiveResult(edit.intent, shadowOf(changer).resultCode, shadowOf(changer).resultIntent)
        page.assertShows("Wochenmarkt am Samstag, 8 bis 13 Uhr")
        assertEquals(before, server.store.all("posts").size)
        val changed = server.store.get("posts", post.id!!)
        assertTrue(changed["content"].toString().contains("8 bis 13 Uhr"))
        assertEquals("g0000000000000000000002", changed.getAsJsonArray("categories").single().asJsonObject.id)
    }

    /** Only what the admin changed is sent: a category that another admin set meanwhile stays. */
    @Test
    fun anEditSendsOnlyWhatChanged() {
        val page = ownPage()
        page.assertShows("Der Wochenmarkt")
        val (edit, editor) = editFromMenu(page, "Der Wochenmarkt findet ab Januar samstags auf dem Rathausplatz statt.")
        editor.assertShows("Der Wochenmarkt")
        val meanwhile = server.store.all("postCategories").single { it.id == "g0000000000000000000002" }
        server.store.get("posts", "t0000000000000000000001").add("categories", com.google.gson.JsonArray().apply { add(meanwhile) })
        type(editor, "Der Wochenmarkt findet ab Februar statt.")
        editor.binding.button.performClick()
        await { editor.isFinishing }
        val post = server.store.get("posts", "t0000000000000000000001")
        assertTrue(post["content"].toString().contains("ab Februar"))
        assertEquals("g0000000000000000000002", post.getAsJsonArray("categories").single().asJsonObject.id)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertEquals(edit.intent.getStringExtra("post_id"), shadowOf(editor).resultIntent.getStringExtra("post_id"))
    }

    /** Signs in and opens the town hall's page from the city's pages, the screen that offers a new post. */
    private fun ownPage(): PageDetailActivityV2 = pageScreen("Gemeinde Lindenau")

    /** The editor that [screen] started for its result. */
    private fun editorOf(screen: Activity): Pair<org.robolectric.shadows.ShadowActivity.IntentForResult, PostContentActivity> {
        val request = awaitValue { shadowOf(screen).nextStartedActivityForResult }
        assertEquals(PostContentActivity::class.java.name, request.intent.component?.className)
        return request to Robolectric.buildActivity(PostContentActivity::class.java, request.intent).setup().get()
    }

    /** Opens the menu of the post row that shows [text] and taps "Edit post". */
    private fun editFromMenu(page: PageDetailActivityV2, text: String): Pair<org.robolectric.shadows.ShadowActivity.IntentForResult, PostContentActivity> {
        page.row(text).findViewById<View>(MORE).performClick()
        awaitValue { page.supportFragmentManager.findFragmentByTag("post_menu") }.requireView().tap("Edit post")
        return editorOf(page)
    }

    private fun type(editor: PostContentActivity, text: String) {
        editor.binding.editText.setText(text)
        idle()
    }

    /** The image picker's first app (a gallery) hands back a picture of the device's. */
    private fun pickImage(editor: PostContentActivity) {
        installApp(Intent(Intent.ACTION_OPEN_DOCUMENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), "org.gallery")
        val picker = awaitValue { editor.supportFragmentManager.findFragmentByTag("picker") }
        awaitValue { picker.requireView().all<RecyclerView>().first().getChildAt(0)?.takeIf { it.isShown } }.performClick()
        idle()
        // The gallery's picture, through a content provider as a gallery gives it
        val info = context.packageManager.resolveContentProvider(PROVIDER, PackageManager.GET_META_DATA)!!
        Robolectric.buildContentProvider(FileProvider::class.java).create(info)
        val png = File(context.cacheDir, "markt.png").apply {
            outputStream().use { Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val request = shadowOf(editor).nextStartedActivityForResult
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(context, PROVIDER, png)))
        idle()
    }

    /** Taps the view under [root] with this text, or the nearest of its parents that reacts to taps; false while none shows. */
    private fun tapIn(root: View, text: String): Boolean {
        val found = root.all<TextView>().firstOrNull { it.text.toString() == text } ?: return false
        generateSequence(found as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
        return true
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [found] gives a value. */
    private fun <T : Any> awaitValue(found: () -> T?): T {
        var value: T? = null
        await { found().also { value = it } != null }
        return value!!
    }

    private fun await(done: () -> Boolean) = assertTrue("waited in vain", waitFor(15_000, done))

    companion object {
        /** The post card header's menu icon (ProfileHeaderBinding2). */
        const val MORE = 2131296854
        const val PROVIDER = "com.evtevan.cities.provider"
    }
}
