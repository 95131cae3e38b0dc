package com.elmerio.features.mainActivity

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.di.AppConfig
import backend.StoreBackend
import com.elmerio.R
import com.elmerio.features.hostStoreFragment.HostStoreFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val backend = StoreBackend().start()

    init {
        AppConfig.BASE_URL = backend.url
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stop() = backend.stop()

    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    /** Lets the app run until [done], or 30 seconds of its time. */
    private fun runUntil(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    private fun currentScreen() = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun firstLaunchGoesFromTheSplashToTheStoreWithItsWords() {
        controller.setup()
        runUntil { currentScreen() is HostStoreFragment && (currentScreen()!!.view?.findViewById<TextView>(R.id.tv_title)?.text ?: "") != "" }

        val host = currentScreen() as HostStoreFragment
        val tabs = host.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.menu
        assertEquals(listOf("Home", "Categories", "Cart", "Settings"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        assertEquals("Home", host.requireView().findViewById<TextView>(R.id.tv_title)!!.text.toString())
    }
}
