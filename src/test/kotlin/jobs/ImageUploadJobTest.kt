package jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.ui2.LatLng
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.views.CitiesImageView
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportDetailActivity
import com.evtevan.cities.features.images.ImageUploadWorker
import imagepicker.ImagePickerFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The background upload job: a photo picked in a gallery app on the report form is queued with WorkManager once the
 * report is sent, and the worker shrinks and sends it to the stand-in's upload endpoint for that report; a photo it
 * can't read any more (deleted after it was picked) fails its work. The photo shows on the form, and once uploaded in the
 * report's row of the list and in its detail.
 */
@RunWith(RobolectricTestRunner::class)
class ImageUploadJobTest : AuthJobTest() {

    /** Sends a report with [photo], picked on the form, and runs the upload queue until the work ends; gives the work's state. */
    private fun report(photo: File, beforeSending: () -> Unit = {}): WorkInfo.State {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The device is online: the request waits for a validated connection.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // The app runs in its default process (named after the package, as on a device), where WorkManager runs work.
        ShadowApplication.setProcessName(context.packageName)
        context.applicationInfo.processName = context.packageName
        // WorkManager starts for this test's application, as androidx.startup starts it on a device; the one an earlier
        // test started in this process is dropped first.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        WorkManager.initialize(context, Configuration.Builder().build())
        installApp(Intent(Intent.ACTION_OPEN_DOCUMENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), "org.gallery")

        val create = createReport()
        // The photo list's add card opens the picker; its first app is the gallery, which answers with the photo.
        val photos = create.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 1000) }
        waitFor { photos.getChildAt(0) }.performClick()
        val picker = create.fragment<ImagePickerFragment>().requireView().all<RecyclerView>().first().apply { measure(0, 0); layout(0, 0, 1000, 1000) }
        waitFor { picker.getChildAt(0) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(create).nextStartedActivityForResult
        assertEquals("org.gallery", request.intent.component?.packageName)
        shadowOf(create).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        shadowOf(Looper.getMainLooper()).idle()
        // The form's photo row shows the photo beside its add card.
        waitFor { photos.getChildAt(1)?.all<CitiesImageView>()?.firstOrNull { it.height > 0 && it.drawable is BitmapDrawable } }

        val form = create.binding
        form.firstLinearLayout.performClick()
        waitFor { (create.supportFragmentManager.findFragmentByTag("select_report_category") as DialogFragment?)?.view?.findViewById<RecyclerView>(2131297292)?.getChildAt(0) }.performClick()
        form.secondLinearLayout.performClick()
        val place = shadowOf(create).nextStartedActivityForResult
        shadowOf(create).receiveResult(place.intent, Activity.RESULT_OK,
            Intent().putExtra("lat_lng", LatLng(51.0507, 13.7380)).putExtra("type", "mapbox://styles/mapbox/streets-v11"))
        form.etTitle.setText("Bank am Teich beschädigt")
        form.etDescription.setText("Die Lehne ist abgebrochen.")
        beforeSending()
        form.bottomButton.performClick()

        val sent = waitFor { town.store.all("reports").firstOrNull { it.get("title").asString == "Bank am Teich beschädigt" } }
        val queue = { WorkManager.getInstance(context).getWorkInfosByTag(ImageUploadWorker::class.java.name).get() }
        val work = { waitFor { queue().singleOrNull() } }
        val deadline = System.currentTimeMillis() + 20_000
        while (!work().state.isFinished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        reportId = sent.get("_id").asString
        return work().state
    }

    private var reportId = ""

    private fun photo() = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "photo.jpg").apply {
        outputStream().use { Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }

    @Test
    fun aPickedPhotoIsUploadedForTheSentReport() {
        assertEquals(WorkInfo.State.SUCCEEDED, report(photo()))
        val upload = town.store.all("uploads").single()
        assertEquals(listOf("reports", reportId), listOf(upload.get("collection").asString, upload.get("objectid").asString))
        // The report shows the photo in its row of the list and in its detail.
        val list = reportList()
        val row = list.row("Bank am Teich beschädigt")
        waitFor { row.all<CitiesImageView>().firstOrNull { it.drawable is BitmapDrawable } }
        row.performClick()
        val detail = follow(list, ReportDetailActivity::class.java)
        waitFor { detail.findViewById<RecyclerView>(R.id.firstRecyclerView).all<CitiesImageView>().firstOrNull { it.drawable is BitmapDrawable } }
    }

    @Test
    fun aPhotoGoneBeforeTheReportIsSentFailsItsWork() {
        val photo = photo()
        assertEquals(WorkInfo.State.FAILED, report(photo) { photo.delete() })
        assertEquals(0, town.store.all("uploads").size)
    }
}
