/*
 * Wraps one value in held whose role is fixed by the constructor and recorded in kind. Its
 * callbacks cover Retrofit call adapting and responses, profile-install results, spring and scroll
 * animation specs, snapping, window insets, pointer tracking, the soft keyboard and prefetch, and
 * each reaches its work by casting held to the type it needs. Calling a method whose cast does not
 * match the stored value throws ClassCastException. produce keeps per-pointer state inside held
 * between events, and the Retrofit callbacks choose between a ResponseFuture and a coroutine
 * continuation by testing for kind 21.
 */
package app.core

import mb.BaseActivity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import animation.AnimationSpec
import animation.AnimationStates
import animation.AnimationVector
import animation.FloatSpec
import animation.FloatVectorizedSpec
import animation.ScrollAnimationSpec
import animation.VectorizedSpec
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import callback.FutureCallback
import cart.CartEvent
import androidx.collection.LongSparseArray
import concurrent.HandlerExecutor
import config.ConfigBuilder
import kotlinx.coroutines.CancellableContinuation
import data.PointerInputEvent
import app.data.SearchHistoryRepository
import kotlinx.serialization.descriptors.SerialDescriptor
import display.DisplayListener
import input.PointerEventResult
import io.sentry.hints.ArgsFunction
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import layout.PositionMapper
import motion.CurrencyListToken
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import network.ResponseFuture
import network.SettingsLoadAction
import pointer.PointerChange
import pointer.PointerEventData
import pointer.PointerState
import prefetch.NoPrefetchHandle
import prefetch.PrefetchHandle
import prefetch.PrefetchRequest
import prefetch.PrefetchScheduler
import registration.Registration
import request.QueuedRequest
import request.RequestResponse
import retrofit2.HttpException
import schema.SchemaKey
import scroll.BringIntoViewDefaults
import scroll.BringIntoViewSpec
import scroll.ScrollScope
import snapping.AnimationContinuation
import snapping.ApproachAnimation
import snapping.SnapAnimations
import snapping.StepListener
import spring.SpringFloatSpec
import store.DataStoreManager
import support.JoinPointSignature
import support.TaskRunnable
import task.FollowUpTask
import text.TypefaceTarget
import app.di.ViewActionRunnable
import androidx.lifecycle.viewmodel.CreationExtras
import widget.InsetPaddingHelper

/**
 * Multi-purpose holder; [kind] selects which role the value in [held] plays.
 */
open class DispatchHolder : CallAdapter<Any?, Any>,
    DisplayListener,
    VectorizedSpec,
    ProfileInstaller.DiagnosticsCallback,
    BringIntoViewSpec,
    ApproachAnimation,
    OnApplyWindowInsetsListener,
    SettingsLoadAction, Callback<Any?>, Registration {
    /**
     * Untyped payload; methods cast it directly without checking kind, except onFailure,
     * onResponse and toString, which branch on it.
     */
    @JvmField
    var held: Any? = null
    @JvmField
    val kind: Int

    /**
     * flag is not used; held stays null until a caller assigns it.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        held = value
    }

    constructor(forceUpdateRepository: SearchHistoryRepository) {
        kind = 0
        held = forceUpdateRepository
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 8 seeds the LongSparseArray that produce reads. Kind 13 uses the default scroll
        // animation spec. Every other kind gets the ConcurrentHashMap that getCached reads.
        when (kind) {
            8 -> held = LongSparseArray<Any>()
            13 -> held = BringIntoViewDefaults.defaultAnimationSpec
            else -> held = ConcurrentHashMap<Any, Any>(16)
        }
    }

    constructor(activity: BaseActivity<*>) {
        kind = 3
        this.held = activity
    }

    constructor(builder: ConfigBuilder) {
        kind = 24
        // Copies builder.values into a new HashMap before wrapping it, so later changes to the
        // builder's map do not show here and the wrapper rejects writes.
        this.held = Collections.unmodifiableMap(HashMap(builder.values))
    }

    constructor(handler: Handler) {
        kind = 29
        // postResponse later runs its delivery tasks on this executor.
        held = HandlerExecutor(handler, 1)
    }

    /**
     * Stores the preferences, then uses a marker file in the no-backup directory: a missing marker
     * combined with non-empty preferences is treated as an app restore, and the preferences are
     * cleared.
     */
    constructor(context: Context) {
        kind = 26
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        held = sharedPreferences
        val noBackupDir = ContextCompat.getNoBackupFilesDir(context)
        val file = File(noBackupDir, "com.google.android.gms.appid-no-backup")
        // A present marker means the check already ran once, so it is not repeated.
        if (file.exists()) {
            return
        }
        try {
            // createNewFile returns false when the file already exists, and then the check is
            // skipped.
            if (file.createNewFile()) {
                // The preferences are read and cleared while holding this holder's lock.
                val empty = synchronized(this) { sharedPreferences.all.isEmpty() }
                if (!empty) {
                    Log.i("FirebaseMessaging", "App restored, clearing state")
                    synchronized(this) { sharedPreferences.edit().clear().commit() }
                }
            }
        } catch (e: IOException) {
            // A failure to create the marker is only logged, at debug level when enabled, and the
            // preferences are left untouched.
            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
            }
        }
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: CreationExtras) {
        kind = 17
        this.held = ViewModelProvider(store, factory, defaultCreationExtras)
    }

    /**
     * A non-null visibility threshold selects the CurrencyListToken spec that carries it;
     * otherwise a SpringFloatSpec with only damping and stiffness is used. Either is wrapped so
     * the four timing methods below can delegate to it.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: AnimationVector?) {
        kind = 9
        val spec: FloatSpec = if (visibilityThreshold != null) {
            CurrencyListToken(dampingRatio, stiffness, visibilityThreshold)
        } else {
            SpringFloatSpec(dampingRatio, stiffness)
        }
        held = FloatVectorizedSpec(spec)
    }

    /**
     * Reported as finite whatever held contains.
     */
    override fun isInfinite(): Boolean {
        return false
    }

    /**
     * Enqueues the call asynchronously and returns the future at once; the FutureCallback
     * registered on the call is handed that future.
     */
    override fun adapt(call: Call<Any?>): Any {
        val future = ResponseFuture(call)
        call.enqueue(FutureCallback(future, 18))
        return future
    }

    /**
     * Reads held as a CartEvent and passes value to its handler as the single element of an
     * argument array.
     */
    override fun apply(value: Any?): Any? {
        return ((held as CartEvent).handler as ArgsFunction).apply(arrayOf<Any?>(value))
    }

    override fun durationNanos(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): Long {
        return (held as FloatVectorizedSpec).durationNanos(initialValue, targetValue, initialVelocity)
    }

    // Distance needed to bring the child into the container; 0 when it already fits.
    override fun scrollDistance(
        offset: Float,
        size: Float,
        containerSize: Float
    ): Float {
        var result = offset
        val trailingEdge = size + offset
        // Zero when the child lies fully within 0..containerSize, or when it overhangs both edges,
        // so that no scroll is requested in either case.
        if (offset >= 0f && trailingEdge <= containerSize || offset < 0f && trailingEdge > containerSize) {
            result = 0f
        } else {
            val abs = Math.abs(offset)
            val overflow = trailingEdge - containerSize
            // Keeps whichever of offset and overflow has the smaller magnitude, with ties going to
            // overflow: offset 80, size 50, container 100 gives overflow 30, so 30 is returned;
            // offset -10, size 50 gives overflow -60, so -10 is returned.
            if (!(abs < Math.abs(overflow))) {
                result = overflow
            }
        }
        return result
    }

    override fun onResultReceived(
        code: Int,
        data: Any?
    ) {
        val message: String
        // Maps known result codes to their names; any other code logs an empty message.
        when (code) {
            11 -> {
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
            10 -> {
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }
            8 -> {
                message = "RESULT_PARSE_EXCEPTION"
            }
            7 -> {
                message = "RESULT_IO_EXCEPTION"
            }
            6 -> {
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }
            5 -> {
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }
            4 -> {
                message = "RESULT_NOT_WRITABLE"
            }
            3 -> {
                message = "RESULT_UNSUPPORTED_ART_VERSION"
            }
            2 -> {
                message = "RESULT_ALREADY_INSTALLED"
            }
            1 -> {
                message = "RESULT_INSTALL_SUCCESS"
            }
            else -> {
                message = ""
            }
        }
        // Codes 6, 7 and 8 are logged as errors with data as the throwable, so data must then be a
        // Throwable or null or the cast throws.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (held as ProfileInstallReceiver).setResultCode(code)
    }

    override fun endVelocity(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        return (held as FloatVectorizedSpec).endVelocity(initialValue, targetValue, initialVelocity)
    }

    override fun onDisplay(
        manager: DataStoreManager
    ) {
        // held must be the WindowManager; its default display is passed on to the manager.
        manager.updateDisplay((held as WindowManager).defaultDisplay)
    }

    override fun scrollAnimationSpec(): AnimationSpec {
        // The kind-13 constructor seeds held with BringIntoViewDefaults.defaultAnimationSpec for
        // this method.
        return held as ScrollAnimationSpec
    }

    /**
     * Logs the same fixed message whatever code and data are.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun valueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        return (held as FloatVectorizedSpec).valueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun velocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        return (held as FloatVectorizedSpec).velocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun onTypefaceLoaded(typeface: Typeface) {
        val target = held as TypefaceTarget
        // The target refreshes only when applyTypeface reports that it accepted the typeface.
        if (target.applyTypeface(typeface)) {
            target.refresh(false)
        }
    }

    /**
     * held maps each descriptor to a nested map keyed by SchemaKey; a missing descriptor or a
     * missing key gives null.
     */
    fun getCached(descriptor: SerialDescriptor, key: SchemaKey): Any? {
        @Suppress("UNCHECKED_CAST")
        val map = (held as ConcurrentHashMap<Any, Any>)[descriptor] as Map<Any?, Any?>?
        return if (map != null) map[key] else null
    }

    /**
     * Does nothing when held is null; otherwise asks the input method service to hide the keyboard
     * for that view's window token.
     */
    fun hideKeyboard() {
        val view = held as View?
        if (view != null) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onFailure(
        call: Call<Any?>,
        t: Throwable
    ) {
        // Kind 21 holds a ResponseFuture, which is completed exceptionally; any other kind must
        // hold a CancellableContinuation, which is resumed with the failure.
        if (kind != 21) {
            (held as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
        } else {
            (held as ResponseFuture).completeExceptionally(t)
        }
    }

    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        // Other kinds resume the continuation with the whole Response, success or not, so status
        // checks fall to the caller. Kind 21 completes with the body only on a 2xx raw response
        // and otherwise fails with HttpException.
        if (kind != 21) {
            (held as CancellableContinuation<Any?>).resumeWith(Result.success(response))
        } else {
            val successful = response.raw().isSuccessful
            val future = held as ResponseFuture
            if (successful) {
                future.complete(response.body())
            } else {
                future.completeExceptionally(HttpException(response))
            }
        }
    }

    /**
     * Runs a decay animation toward a target with the magnitude of offset and the sign of
     * velocity, using held as the spec: offset 120 and velocity -300 give target -120, and
     * velocity 0 gives target 0.
     */
    override fun approach(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onStep: StepListener,
        continuation: AnimationContinuation
    ): Any? {
        val state = AnimationStates.createState(0f, velocity, 28)
        val abs = Math.abs(offset)
        return SnapAnimations.animateWithDecay(
            scope,
            Math.signum(velocity) * abs,
            offset,
            state,
            held as AnimationSpec,
            onStep,
            continuation
        )
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Only the left, top and right system window insets are stored. The insets are returned as received.
        val helper = held as InsetPaddingHelper
        helper.insetLeft = insets.systemWindowInsetLeft
        helper.insetTop = insets.systemWindowInsetTop
        helper.insetRight = insets.systemWindowInsetRight
        // Called only after all three fields are set, so the helper applies a complete set of
        // insets.
        helper.applyInsets()
        return insets
    }

    /**
     * held must be the reflect Type this adapter reports to Retrofit.
     */
    override fun responseType(): Type {
        return held as Type
    }

    /**
     * Marks the request delivered and tags it before the response and the optional follow-up task
     * are handed to the held HandlerExecutor built by the Handler constructor.
     */
    fun postResponse(request: QueuedRequest, response: RequestResponse, task: FollowUpTask?) {
        request.markDelivered()
        request.addMarker("post-response")
        (held as HandlerExecutor).execute(TaskRunnable(9, request, response, task, false))
    }

    // Builds the pointer changes for an event and records the last state of each pointer that is still down.
    fun produce(event: PointerInputEvent, positionMapper: PositionMapper): PointerEventResult {
        val pointers = event.pointers as ArrayList<*>
        val size = pointers.size
        val changes = LongSparseArray<Any>(size)
        for (index in 0 until size) {
            val data = pointers[index] as PointerEventData
            val id = data.id
            // held is the LongSparseArray seeded by the kind-8 constructor and keyed by pointer
            // id.
            val previousStates = held as LongSparseArray<Any>
            val state = previousStates.get(id) as PointerState?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer with no stored state counts as new: its previous uptime and position equal
            // the current ones and it counts as previously up, so a down event reads as a fresh
            // press.
            if (state == null) {
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                // Stored positions are screen coordinates, so they are mapped back to local
                // coordinates through positionMapper before they are used as the previous
                // position.
                previousPosition = positionMapper.screenToLocal(state.positionOnScreen)
                previousUptime = state.uptime
                previousDown = state.down
            }
            val historical = data.historical
            val scrollDelta = data.scrollDelta
            val originalEventPosition = data.originalEventPosition
            val pointerId = data.id
            val uptime = data.uptime
            val position = data.position
            val down = data.down
            val pressure = data.pressure
            val type = data.type
            changes.put(
                pointerId,
                PointerChange(
                    pointerId, uptime, position, down, pressure, previousUptime, previousPosition,
                    previousDown, type, historical, scrollDelta, originalEventPosition
                )
            )
            // Released pointers are removed so a later press with the same id starts fresh;
            // pointers still down keep their uptime and screen position for the next event.
            if (down) {
                previousStates.put(pointerId, PointerState(data.uptime, data.positionOnScreen, down))
            } else {
                previousStates.remove(pointerId)
            }
        }
        return PointerEventResult(changes, event)
    }

    override fun toString(): String {
        // Kind 16 renders as execution(<signature>), since the substring drops the first seven
        // characters of the literal.
        if (kind == 16) {
            return StringBuffer().append("method-execution".substring(7)).append("(")
                .append((held as JoinPointSignature).describe()).append(")").toString()
        }
        return super.toString()
    }

    /**
     * With no scheduler, returns the shared no-op handle; otherwise it queues a request on the
     * scheduler.
     */
    fun schedulePrefetch(index: Int, constraints: Long): PrefetchHandle {
        val scheduler = held as PrefetchScheduler?
        val handle: PrefetchHandle
        if (scheduler != null) {
            handle = PrefetchRequest(index, constraints)
            scheduler.requests.add(handle)
            // The scheduled flag makes repeated calls before the scheduler runs result in a single
            // post to its view.
            if (!scheduler.scheduled) {
                scheduler.scheduled = true
                scheduler.view.post(scheduler)
            }
        } else {
            handle = NoPrefetchHandle.instance
        }
        return handle
    }

    /**
     * Does nothing for any kind.
     */
    override fun unregister() {}

    /**
     * When held is neither in edit mode nor a text editor, the focused view under its root is
     * used; otherwise held takes focus itself.
     */
    fun showKeyboard() {
        val target = held as View? ?: return
        var view: View?
        if (!target.isInEditMode && !target.onCheckIsTextEditor()) {
            view = target.rootView.findFocus()
        } else {
            target.requestFocus()
            view = target
        }
        // Falls back to the content view when nothing under the root has focus.
        if (view == null) {
            view = target.rootView.findViewById(android.R.id.content)
        }
        // The action is posted only when the chosen view's window has focus; otherwise the call
        // ends without showing anything.
        if (view != null && view.hasWindowFocus()) {
            view.post(ViewActionRunnable(view, 2))
        }
    }

    companion object {
        @JvmStatic
        fun ofCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): DispatchHolder {
            return DispatchHolder(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode),
                12
            )
        }
    }
}
