package launcher

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.di.AppConfig
import backend.StoreBackend
import com.elmerio.features.mainActivity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The start command (see README): starts the backend stand-in, launches the app as Android would, on a tall
 * phone's screen (1400dp high) so that long pages show whole
 * (the application, then MainActivity; the notifications permission is granted as a user who taps
 * Allow; with -Dlink=<url>, as a user who opens that link), runs the steps in -Dsteps, and prints
 * what the screen shows and saves it as target/screen.png. Steps, separated by ';': "click:<visible text or id name>" ("<text>><text or id name>": the one nearest <text>),
 * "type:<id name>=<text>", "ime:<id name>" (the field's search action), "back". Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1400dp")
class AppLauncher {
    private val activity get() = controller.get()
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

    @Test
    fun run() {
        val backend = StoreBackend().start()
        try {
            AppConfig.BASE_URL = backend.url
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            controller = Robolectric.buildActivity(MainActivity::class.java, System.getProperty("link")?.let(::linkIntent)).setup()
            settle()
            try {
                for (step in System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
                    println("> $step")
                    perform(step)
                    settle()
                    startedIntents()
                }
            } finally {
                report()
            }
        } finally {
            backend.stop()
        }
    }

    /** Prints each intent the step sent out of the app (a link, an e-mail), a chooser's as the one it offers. */
    private fun startedIntents() = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.forEach { started ->
        val intent = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: started
        val extras = intent.extras?.let { bundle -> bundle.keySet().map { "$it=${bundle.get(it).let { value -> (value as? Array<*>)?.toList() ?: value }}" } }.orEmpty()
        println("[intent] ${listOfNotNull(intent.action, intent.dataString).joinToString(" ")} $extras")
    }

    /** The VIEW intent Android sends for [link], to the activity whose filter takes it. */
    private fun linkIntent(link: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0) ?: error("No screen of the app opens $link")
        return intent.setClassName(target.activityInfo.packageName, target.activityInfo.name)
    }

    /**
     * Runs the app for ten seconds of its time, and on while what it shows still changes (a minute
     * at most), letting background calls answer.
     */
    private fun settle() {
        var screen: String? = null
        var shown = texts()
        var unchanged = 0
        for (tick in 1..600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            val current = activity.supportFragmentManager.findFragmentById(com.elmerio.R.id.nav_host_fragment)
                ?.childFragmentManager?.primaryNavigationFragment?.javaClass?.simpleName
            if (current != screen) println("[screen] $current").also { screen = current }
            val now = texts()
            unchanged = if (now == shown) unchanged + 1 else 0
            shown = now
            if (tick >= 100 && unchanged >= 30) return
        }
    }

    private fun texts() = roots().flatMap { root -> views(root).mapNotNull(::text).filter { it.isNotBlank() }.toList() }

    /** A text view's text, or the text of the HTML a web view shows, without its tags. */
    private fun text(view: View) = (view as? TextView)?.text?.toString()
        ?: (view as? WebView)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data?.replace(Regex("<[^>]*>"), " ")?.replace(Regex("\\s+"), " ")?.trim() }

    private fun roots(): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter(Dialog::isShowing).mapNotNull { it.window?.decorView }

    private fun views(root: View): Sequence<View> = sequence {
        if (!root.isShown) return@sequence
        yield(root)
        // A pager's pages beside the current one are laid out out of sight: left out.
        if (root is ViewGroup) for (i in 0 until root.childCount) root.getChildAt(i).takeUnless { root.parent is ViewPager2 && (it.right <= 0 || it.left >= root.width) }?.let { yieldAll(views(it)) }
    }

    private fun idName(view: View) =
        if (view.id == View.NO_ID || view.id ushr 24 == 0) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** The view showing [key]; "<text>><key>" takes the one nearest the view showing <text>, as a section's own button. */
    private fun find(key: String): View {
        val scope = key.substringBefore('>', "")
        if (scope.isNotEmpty()) {
            var around: View? = find(scope)
            while (around != null) {
                views(around).firstOrNull { matches(it, key.substringAfter('>')) }?.let { return it }
                around = around.parent as? View
            }
        }
        val found = roots().asReversed().flatMap { views(it).toList() }.filter { matches(it, key) }
        // A text shown twice (a screen's title and its tab) is the one that takes a tap.
        return found.firstOrNull { generateSequence(it) { v -> v.parent as? View }.any(View::isClickable) } ?: found.firstOrNull() ?: error("No view shows \"$key\"")
    }

    private fun matches(view: View, key: String) = (view as? TextView)?.takeUnless { it is EditText }?.text?.toString() == key || idName(view) == key

    private fun perform(step: String) {
        val (verb, argument) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (verb) {
            "click" -> click(find(argument))
            "type" -> argument.split('=', limit = 2).let { (id, text) -> (find(id) as EditText).setText(text) }
            "ime" -> (find(argument) as EditText).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
            "back" -> activity.onBackPressedDispatcher.onBackPressed()
            else -> error("Unknown step \"$step\"")
        }
    }

    /** Clicks the view, or the nearest clickable one around it; a list row is clicked as its list's item. */
    private fun click(view: View) {
        var target: View? = view
        while (target != null) {
            val parent = target.parent as? View
            if (parent is AbsListView) {
                parent.performItemClick(target, parent.getPositionForView(target), parent.getItemIdAtPosition(parent.getPositionForView(target)))
                return
            }
            if (target.isClickable) {
                target.performClick()
                return
            }
            target = parent
        }
        error("Nothing clickable around the view")
    }

    private fun report() {
        println("== screen")
        texts().forEach { println(it) }
        ShadowToast.shownToastCount().takeIf { it > 0 }?.let { println("== toast\n" + ShadowToast.getTextOfLatestToast()) }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // A first frame, then a second after a second: what moves only as frames are drawn (the menu's
        // cart bar, a MotionLayout transition) stands where a device shows it.
        root.draw(Canvas(bitmap))
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root.draw(Canvas(bitmap))
        ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.window?.decorView?.let { dialog ->
            val canvas = Canvas(bitmap)
            canvas.translate(((root.width - dialog.width) / 2).toFloat(), ((root.height - dialog.height) / 2).toFloat())
            dialog.draw(canvas)
        }
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== picture: ${file.absolutePath}")
    }
}
