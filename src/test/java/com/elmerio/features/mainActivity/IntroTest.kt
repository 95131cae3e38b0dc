/*
 * Boots the app against the intro seed and checks when the intro pager appears and that leaving it
 * is stored. start returns whichever of the intro or the store host shows first, and shown reads
 * the stored intro flag, false when unset.
 */
package com.elmerio.features.mainActivity

import app.di.store
import app.repository.DataStoreManager
import com.elmerio.features.hostStoreFragment.HostStoreFragment
import com.elmerio.features.intro.IntroFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenTest
import java.io.File

/** The intro images between the splash and the store, from the stubs/data-intro seed. */
@RunWith(RobolectricTestRunner::class)
class IntroTest : ScreenTest(File("stubs/data-intro")) {
    private val store = component.store

    /**
     * English is picked at construction, before any app start in the test.
     */
    init { chooseEnglish() }

    private fun start(): Any? {
        controller.setup()
        runUntil { screen() is IntroFragment || screen() is HostStoreFragment }
        return screen()
    }

    private val shown get() = runBlocking { store.observeValue(DataStoreManager.isOpenIntroImagesKey, false).first() }

    @Test
    fun theIntroShowsItsImagesThenSkipGoesToTheStoreForGood() {
        val intro = start() as IntroFragment
        assertEquals(2, intro.binding!!.pager.adapter!!.itemCount)
        intro.binding!!.btnSkip.performClick()
        runUntil { screen() is HostStoreFragment }
        assertTrue(screen() is HostStoreFragment && shown)
    }

    @Test
    fun theIntroIsNotShownOnceLeft() {
        // With the flag already stored as true, the app goes straight to the store.
        runBlocking { store.writePreference(DataStoreManager.isOpenIntroImagesKey, true) }
        assertTrue(start() is HostStoreFragment)
    }

    @Test
    fun theIntroIsNotShownWithoutImages() {
        // The intro seed's server is replaced by one serving the plain seed; the store then opens
        // and the flag stays false.
        backend.stop()
        serve(File("stubs/data"))
        assertTrue(start() is HostStoreFragment && !shown)
    }
}
