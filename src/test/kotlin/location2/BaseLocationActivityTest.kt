package location2

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.cities.features.services._features.reporting.ui.screens.SelectLocationActivity
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.location
import jobs.TownJobTest
import jobs.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The location permission on a map screen (the report's place picker): "locate me" asks for fine and coarse
 * location; a refusal of both explains why location is needed, and a grant of either shows the user's location.
 */
@RunWith(RobolectricTestRunner::class)
class BaseLocationActivityTest : TownJobTest() {

    /** Play services read the version once per process (in their internal zzah): each test here reads it afresh, later tests too. */
    @After
    fun forgetPlayServicesVersion() =
        Class.forName("com.google.android.gms.common.internal.zzah").getDeclaredField("zzb").apply { isAccessible = true }.setBoolean(null, false)

    private fun locateAndAnswer(fine: Int, coarse: Int): SelectLocationActivity {
        signIn()
        // The Play services version that the library's manifest gives the app's (this build merges no manifests).
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo.metaData =
            android.os.Bundle().apply { putInt("com.google.android.gms.version", context.resources.getInteger(com.google.android.gms.base.R.integer.google_play_services_version)) }
        forgetPlayServicesVersion()
        shadowOf(context.getSystemService(android.location.LocationManager::class.java)).setLocationEnabled(true)
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), SelectLocationActivity::class.java)
            .putExtra("id", "c0000000000000000000001")
        val screen = Robolectric.buildActivity(SelectLocationActivity::class.java, intent).setup().visible().get()
        screen.findViewById<android.view.View>(com.evtevan.cities.R.id.add_fab).performClick()
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), asked.requestedPermissions.toList())
        if (fine == PERMISSION_GRANTED) shadowOf(screen.application).grantPermissions(ACCESS_FINE_LOCATION)
        if (coarse == PERMISSION_GRANTED) shadowOf(screen.application).grantPermissions(ACCESS_COARSE_LOCATION)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(fine, coarse))
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun SelectLocationActivity.locationShown() = findViewById<MapView>(com.evtevan.cities.R.id.mapView).location.enabled

    @Test
    fun refusingBothExplainsWhyLocationIsNeeded() {
        val screen = locateAndAnswer(PERMISSION_DENIED, PERMISSION_DENIED)
        assertEquals(true, (screen.supportFragmentManager.findFragmentByTag("proceed") as ProceedFragment).showsDialog)
        assertEquals(false, screen.locationShown())
    }

    @Test
    fun grantingCoarseLocationShowsTheUsersLocation() {
        val screen = locateAndAnswer(PERMISSION_DENIED, PERMISSION_GRANTED)
        assertNull(screen.supportFragmentManager.findFragmentByTag("proceed"))
        assertEquals(true, screen.locationShown())
    }
}
