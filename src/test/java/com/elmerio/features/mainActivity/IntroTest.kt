package com.elmerio.features.mainActivity

import android.Manifest
import android.os.Looper
import app.di.AppConfig
import app.di.store
import app.repository.DataStoreManager
import backend.StoreBackend
import com.elmerio.App
import com.elmerio.R
import com.elmerio.features.hostStoreFragment.HostStoreFragment
import com.elmerio.features.intro.IntroFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The intro images between the splash and the store, from the stubs/data-intro seed. */
@RunWith(RobolectricTestRunner::class)
class IntroTest {
    private val store = (RuntimeEnvironment.getApplication() as App).component.store
    private var backend = StoreBackend(File("stubs/data-intro")).start()
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    init {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        runBlocking { store.writePreference(DataStoreManager.languagesKey, """{"default": "en", "supported": [{"isoCode": "en"}]}""") }
    }

    @After
    fun stop() = backend.stop()

    private fun screen() = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    private fun start(): Any? {
        AppConfig.BASE_URL = backend.url
        controller.setup()
        repeat(300) {
            if (screen() is IntroFragment || screen() is HostStoreFragment) return screen()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        return screen()
    }

    private val shown get() = runBlocking { store.observeValue(DataStoreManager.isOpenIntroImagesKey, false).first() }

    @Test
    fun theIntroShowsItsImagesThenSkipGoesToTheStoreForGood() {
        val intro = start() as IntroFragment
        assertEquals(2, intro.binding!!.pager.adapter!!.itemCount)
        intro.binding!!.btnSkip.performClick()
        repeat(50) { if (screen() !is HostStoreFragment) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)).also { Thread.sleep(5) } }
        assertTrue(screen() is HostStoreFragment && shown)
    }

    @Test
    fun theIntroIsNotShownOnceLeft() {
        runBlocking { store.writePreference(DataStoreManager.isOpenIntroImagesKey, true) }
        assertTrue(start() is HostStoreFragment)
    }

    @Test
    fun theIntroIsNotShownWithoutImages() {
        backend.stop()
        backend = StoreBackend().start()
        assertTrue(start() is HostStoreFragment && !shown)
    }
}
