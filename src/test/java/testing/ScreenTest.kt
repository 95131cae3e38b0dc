package testing

import android.Manifest
import android.os.Looper
import app.di.AppConfig
import app.di.store
import app.repository.DataStoreManager
import backend.StoreBackend
import com.elmerio.App
import com.elmerio.R
import com.elmerio.features.hostStoreFragment.HostStoreFragment
import com.elmerio.features.mainActivity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** The screen tests' shared start-up: MainActivity against the backend stand-in on [seed] ([copied]: a copy; not [startBackend]: the test starts it), waits of up to [tries] tenths of a second. */
abstract class ScreenTest(seed: File = File("stubs/data"), copied: Boolean = false, startBackend: Boolean = true, private val tries: Int = 300) {
    protected val component = (RuntimeEnvironment.getApplication() as App).component
    protected val data: File = if (copied) Files.createTempDirectory("data").toFile().also { seed.copyRecursively(it) } else seed
    protected lateinit var backend: StoreBackend
    protected var controller = Robolectric.buildActivity(MainActivity::class.java)

    init {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        if (startBackend) serve()
    }

    @After
    fun stop() = backend.stop()

    /** Starts the backend stand-in on [data] and points the app at it. */
    protected fun serve(data: File = this.data) = StoreBackend(data).start().also { backend = it; AppConfig.BASE_URL = it.url }

    /** Stores English as the only language, so that the app starts in English. */
    protected fun chooseEnglish() = runBlocking { component.store.writePreference(DataStoreManager.languagesKey, """{"default": "en", "supported": [{"isoCode": "en"}]}""") }

    /** Lets the app run until [done], or [tries] tenths of a second of its time. */
    protected fun runUntil(tries: Int = this.tries, done: () -> Boolean) {
        repeat(tries) {
            if (runCatching(done).getOrDefault(false)) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Runs [block] off the main thread while the app runs: a DataStore write waits for an edit that the app began
     * on the main thread, so a write under runBlocking there, once the app has started, can wait forever.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    protected fun <T> offMain(block: suspend CoroutineScope.() -> T): T =
        CoroutineScope(Dispatchers.IO).async(block = block).also { job -> runUntil { job.isCompleted } }.getCompleted()

    /**
     * Lets the app run until the store shows, its words are stored and [done]; the store. MainActivity fetches the
     * words beside the splash, and a user reaches the store's screens once they show. The start alone takes some 70
     * tries, so this waits the screen tests' default 300 whatever the class's [tries].
     */
    protected fun shownStore(done: () -> Boolean = { true }): HostStoreFragment {
        runUntil(300) { (screen() as? HostStoreFragment)?.view != null && component.languageWords().pages.gift["activate"] != null && done() }
        return screen() as HostStoreFragment
    }

    /** The screen the nav host shows. */
    protected fun screen() = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
}
