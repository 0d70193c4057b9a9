package jobs

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.api2.CollectionType
import app.model.image.ImageItem
import app.request.ImageUploadBody
import com.evtevan.cities.features.images.ImageUploadWorker
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The background upload job: a report's photo is queued with WorkManager, and the worker shrinks and sends it to the
 * stand-in's upload endpoint; a photo it can't read fails its work.
 */
@RunWith(RobolectricTestRunner::class)
class ImageUploadJobTest : TownJobTest() {

    /** Queues [photo] as a report's picture, as the report screen does, and runs the queue until the work ends. */
    private fun upload(photo: Uri): WorkInfo.State {
        signIn()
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

        val queue = { WorkManager.getInstance(context).getWorkInfosByTag(ImageUploadWorker::class.java.name).get() }
        val earlier = queue().map { it.id }
        ImageUploadWorker.enqueue(context, listOf(
            ImageUploadBody(CollectionType.COLLECTION_REPORTS, ImageItem.ImageTarget.SLIDESHOW, "r1", photo)))

        val work = { queue().single { it.id !in earlier } }
        val deadline = System.currentTimeMillis() + 20_000
        while (!work().state.isFinished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return work().state
    }

    @Test
    fun aQueuedPhotoIsUploadedInTheBackground() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val photo = File(context.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        assertEquals(WorkInfo.State.SUCCEEDED, upload(Uri.fromFile(photo)))
    }

    @Test
    fun aPhotoThatCannotBeReadFailsItsWork() {
        assertEquals(WorkInfo.State.FAILED, upload(Uri.parse("file:///gone/photo.jpg")))
    }
}
