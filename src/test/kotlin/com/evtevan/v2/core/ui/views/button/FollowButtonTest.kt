package com.evtevan.v2.core.ui.views.button

import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.evtevan.cities.R
import app.theme.view.AnimationDirection
import com.evtevan.v2.core.ui.views.connect.ConnectionState
import connection.ConnectClickInterceptor
import connection.ConnectStateListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The follow button of the page and user rows: a click follows or unfollows once the row lets it, shows the new state
 * and tells the row; a click the row holds back, or one during the animation, leaves the state as it was.
 */
@RunWith(RobolectricTestRunner::class)
class FollowButtonTest {

    private val heard = mutableListOf<ConnectionState>()
    private var rowLetsGo = true

    // The button as the follow row's layout holds it.
    private val button = LayoutInflater.from(ApplicationProvider.getApplicationContext()).inflate(R.layout.follow_item, null)
        .findViewById<FollowButton>(R.id.followButton).apply {
        connectClickInterceptor = object : ConnectClickInterceptor {
            override fun shouldInterceptConnect() = !rowLetsGo
            override fun shouldInterceptDisconnect() = !rowLetsGo
        }
        stateListener = object : ConnectStateListener {
            override fun onConnectStateChanged(newState: ConnectionState) { heard += newState }
        }
    }

    @Test
    fun aClickFollowsAndTheNextUnfollows() {
        button.performClick()
        assertEquals(ConnectionState.Connected, button.connectState)
        assertEquals("Following", button.text.toString())
        button.performClick()
        assertEquals(ConnectionState.Disconnected, button.connectState)
        assertEquals("Follow", button.text.toString())
        assertEquals(listOf(ConnectionState.Connected, ConnectionState.Disconnected), heard)
    }

    @Test
    fun aClickHeldBackOrDuringTheAnimationKeepsTheState() {
        rowLetsGo = false
        button.performClick()
        assertEquals(ConnectionState.Disconnected, button.connectState)
        assertEquals(emptyList<ConnectionState>(), heard)

        rowLetsGo = true
        val animating = ConnectionState.Animating(AnimationDirection.FORWARD)
        button.connectState = animating
        button.performClick()
        assertEquals(animating, button.connectState)
    }
}
