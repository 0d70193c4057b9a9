package launch

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.TownServer
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the REST server stand-in, then the app as Android would: the Application from the manifest, then the
 * launcher activity. Prints the view tree of the screen it lands on and, with -Dlaunch.screenshot=/abs/file.png,
 * saves a picture of it.
 * Run it with `mvn -Plaunch process-test-classes` (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {

    @Test
    fun launch() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The REST server stand-in, on the port of the app's server setting (R.string.server_url).
        val server = TownServer(java.net.URI(context.getString(com.evtevan.cities.R.string.server_url)).port).start()
        println("[launch] REST server stand-in on ${server.url}")
        Robolectric.setupContentProvider(InitializationProvider::class.java, context.packageName + ".androidx-startup")
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no launcher activity in the manifest")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        var activity: Activity = Robolectric.buildActivity(cls, intent).setup().get()
        // Follow the activities that the launcher starts, as the system would.
        repeat(5) {
            val next = shadowOf(activity).nextStartedActivity ?: return@repeat
            @Suppress("UNCHECKED_CAST")
            val nextCls = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(nextCls, next).setup().get()
        }
        println("== ${activity.javaClass.name}")
        print(activity.window.decorView, 0)
        System.getProperty("launch.screenshot")?.takeIf { it.isNotBlank() }?.let { path ->
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            FileOutputStream(File(path)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("saved $path")
        }
    }

    private fun print(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}

/** Runs [LaunchApp] through Robolectric's JUnit runner, the only way Robolectric boots. */
object LaunchMain {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(LaunchApp::class.java)
        result.failures.forEach { println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}
