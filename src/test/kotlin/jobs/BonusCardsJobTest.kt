package jobs

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.evtevan.cities.R
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.RedeemBonusCardSheet
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_list.ui.screens.SeldeNexListActivity
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.json
import server.jsonArray
import server.str
import java.io.ByteArrayOutputStream
import java.util.Base64

/**
 * Bonus cards: the list shows the businesses' cards and searches them by name in its search bar, a scanned NFC tag collects a
 * stamp, a full card is redeemed, and the collect button of a device without an NFC reader opens the code scanner.
 */
@RunWith(RobolectricTestRunner::class)
class BonusCardsJobTest : AuthJobTest() {
    private val card = "b0000000000000000000001"

    private fun stamps() = server.store.all("userBonusCards").singleOrNull { it.getAsJsonObject("bonuscardid_denormalized").str("_id") == card }
        ?.get("no_of_stamps")?.asInt

    @Test @Config(qualifiers = "w411dp-h914dp-420dpi")
    fun theListShowsTheBonusCards() {
        signIn()
        val list = Robolectric.buildActivity(SeldeNexListActivity::class.java).setup().get()
        idleUntil { (list.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        assertEquals(server.store.all("bonusCards").size, list.binding.recyclerView.adapter?.itemCount)
        // The toolbar's search opens the search bar over it: a word keeps the cards whose name holds it (the citizen's
        // own card among them); the bar's close icon hides it again and the list shows every card.
        list.findViewById<View>(R.id.action_search).performClick()
        assertTrue(idleUntil { list.binding.firstIcon.isShown })
        list.window.decorView.search("schwimm")
        assertTrue(idleUntil { list.binding.recyclerView.adapter?.itemCount == 1 })
        list.assertShows("Schwimmkarte Hallenbad")
        // A word that no card's name holds: the empty state's title stands on the screen under its picture, and its
        // second line shows every card again.
        list.window.decorView.search("Zimtschnecke")
        val empty = list.binding.includedState
        assertTrue(idleUntil { (empty.imageView.drawable?.intrinsicWidth ?: 0) > 0 && empty.titleView.isShown })
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        val top = IntArray(2).also(empty.titleView::getLocationInWindow)[1]
        assertTrue("${empty.titleView.height} px high at $top", empty.titleView.height > 0 && top + empty.titleView.height <= list.window.decorView.height)
        list.assertShows("No bonus cards found")
        list.tap("Show all bonus cards")
        assertTrue(idleUntil { list.binding.recyclerView.adapter?.itemCount == server.store.all("bonusCards").size })
        list.binding.firstIcon.performClick()
        assertTrue(idleUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); !list.binding.linearLayout.isShown })
        assertTrue(idleUntil { list.binding.recyclerView.adapter?.itemCount == server.store.all("bonusCards").size })
    }

    /** The citizen's two cards show two parts of one picture (its left and its right half): each card shows its own part. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) @Config(qualifiers = "w411dp-h914dp-420dpi")
    fun twoCardsCutFromOnePictureShowTheirOwnParts() {
        server.store.files["f9"] = "image/png" to ByteArrayOutputStream().also { out ->
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED); for (x in 100 until 200) for (y in 0 until 100) setPixel(x, y, Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, out) }.toByteArray()
        val url = ApplicationProvider.getApplicationContext<Application>().getString(R.string.server_url) + "images/" +
            Base64.getEncoder().encodeToString(json("bucket" to "uploads", "key" to "f9/karte.png").toString().toByteArray())
        fun picture(left: Int) = jsonArray(listOf(json("url" to url, "width" to 200, "height" to 100,
            "subimage" to json("x1" to left, "y1" to 0, "width" to 100, "height" to 100))))
        server.store.get("userBonusCards", "w0000000000000000000001").getAsJsonObject("bonuscardid_denormalized").add("images", picture(0))
        server.store.get("userBonusCards", "w0000000000000000000002").getAsJsonObject("bonuscardid_denormalized").add("images", picture(100))
        signIn()
        val list = launch(SeldeNexListActivity::class.java)
        fun shown(title: String) = waitFor { (list.row(title).findViewById<ImageView>(R.id.photo_0240).drawable as? BitmapDrawable)?.bitmap }
            .let { it.getPixel(it.width / 2, it.height / 2) }
        assertEquals(Color.RED, shown("Lesekarte Bücherei Lindenau"))
        assertEquals(Color.BLUE, shown("Schwimmkarte Hallenbad"))
    }

    @Test
    fun aCardSentWithoutItsPageOpens() {
        signIn()
        // The server leaves out the card's page (its entityid_denormalized): the card is listed and opens all the same.
        server.store.get("bonusCards", card).remove("entityid_denormalized")
        val list = Robolectric.buildActivity(SeldeNexListActivity::class.java).setup().get()
        list.row("Kaffee-Karte Café am Markt").performClick()
        val detail = follow(list, SeldeNexDetailActivity::class.java)
        detail.assertShows(detail.getString(R.string.bonus_card_collect_stamp))
    }

    @Test
    fun aTagReadOnTheMainScreenCollectsAStamp() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        signIn()
        val tag = """{"_id":"q0000000000000000000001","key":"cafe-am-markt-1","bonuscardid":"$card"}"""
        val ndef = Intent(context, MainActivity::class.java).setAction(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(NdefMessage(NdefRecord.createMime("application/json", tag.toByteArray()))))
        val main = Robolectric.buildActivity(MainActivity::class.java, ndef).setup().get()
        var next = awaitNextActivity(main)
        while (next != null && next.component?.className != SeldeNexDetailActivity::class.java.name) next = awaitNextActivity(main, 2_000)
        Robolectric.buildActivity(SeldeNexDetailActivity::class.java, next).setup()
        idleUntil { stamps() == 1 }
        assertEquals(1, stamps())
    }

    @Test
    fun aFullCardIsRedeemed() {
        val main = mainScreen(R.id.tab_bonus_world)
        // The card filled as the app collects stamps: the café's stamp code scanned as a QR code, once per stamp.
        waitFor { main.findViewById<View>(R.id.rowScan)?.takeIf { it.isShown } }.performClick()
        val scan = follow(main, ScanActivity::class.java)
        val url = "https://api.townhub.example/commerce/bonuscards/users/addstamp/qr/q0000000000000000000001"
        for (n in 1..8) { scan.onMessage("""{"key":"cafe-am-markt-1","url":"$url"}"""); idleUntil { stamps() == n } }
        // Bonus world → bonus cards → the card: its bar offers to redeem it.
        main.findViewById<View>(R.id.rowBonusCards).performClick()
        val list = follow(main, SeldeNexListActivity::class.java)
        list.row("Kaffee-Karte Café am Markt").performClick()
        val detail = follow(list, SeldeNexDetailActivity::class.java)
        detail.await("the redeem bar") { detail.findViewById<View>(R.id.bottom_layout).takeIf { it.isEnabled && it.isShown } }.performClick()
        val sheet = detail.await("the redeem sheet") { (detail.supportFragmentManager.findFragmentByTag("redeem_bonus_card") as? RedeemBonusCardSheet)?.view }
        sheet.tap(detail.getString(R.string.text_redeem))
        idleUntil { stamps() == 0 }
        assertEquals(0, stamps())
        // Redeemed, the card counts down the ten minutes it is shown at the counter.
        val label = detail.findViewById<android.widget.TextView>(R.id.twelfth_label)
        val countdown = Regex(Regex.escape(detail.getString(R.string.text_available_in)) + " 0\\d:\\d\\d")
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); countdown.matches(label.text) }
        assertEquals(true, countdown.matches(label.text))
        // The card's texts keep clear of the bar: below them the screen leaves room for its height.
        assertTrue(detail.findViewById<View>(R.id.content_list).paddingBottom > detail.findViewById<View>(R.id.bottom_layout).height)
    }

    @Test
    fun withoutAnNfcReaderCollectingOpensTheScanner() {
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), SeldeNexDetailActivity::class.java)
            .putExtra(SeldeNexDetailActivity.Extra.BONUS_CARD_ID, card)
        val detail = Robolectric.buildActivity(SeldeNexDetailActivity::class.java, intent).setup().get()
        idleUntil { detail.findViewById<View>(R.id.divider).isShown }
        detail.assertShows(detail.getString(R.string.bonus_card_collect_stamp))
        detail.findViewById<View>(R.id.divider).performClick()
        assertEquals(ScanActivity::class.java.name, shadowOf(detail).nextStartedActivity?.component?.className)
    }
}
