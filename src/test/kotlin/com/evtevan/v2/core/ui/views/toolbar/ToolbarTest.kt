/*
 * Builds SelectSubImageActivity through Robolectric's full lifecycle setup with an intent whose
 * "id" extra is a file Uri, clicks the toolbar's first child and expects the screen to start
 * finishing. The manifest's Application must be the one in use, since the test relies on these
 * screens carrying the toolbar.
 */
package com.evtevan.v2.core.ui.views.toolbar

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.evtevan.cities.features.images.ui.screens.SelectSubImageActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Runs with the manifest's Application, whose screens carry the toolbar. */
@RunWith(RobolectricTestRunner::class)
class ToolbarTest {

    @Test
    fun theNavigationButtonTakesTheUserBackFromTheScreen() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(context, SelectSubImageActivity::class.java).putExtra("id", Uri.parse("file:///tmp/none.png"))
        val screen = Robolectric.buildActivity(SelectSubImageActivity::class.java, intent).setup().get()
        // The navigation button is the toolbar's first child.
        screen.binding.toolbar.getChildAt(0).performClick()
        // isFinishing turns true as soon as finish() has been called, so this passes without the
        // activity having been destroyed.
        assertTrue(screen.isFinishing)
    }
}
