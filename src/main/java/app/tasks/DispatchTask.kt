/*
 * Packs up to three untyped values into a Runnable and, when run, casts them back and performs one
 * of thirty actions chosen by the integer kind. The actions include camera preview and analysis
 * setup, LiveData observer swaps, web view loads, payment and map sheets, player analytics
 * updates, HTTP callback delivery, view styling and event scheduling to a transport backend. The
 * generic constructor accepts any kind, while three others fix it to 13, 27 or 29 and, for 29,
 * also keep the scheduler's callback. Each branch relies on first, second and third holding the
 * exact types its casts expect, so a kind paired with other values fails with a cast error inside
 * run(). Kind 29 and every number outside 0 to 28 fall to the else branch.
 */
package app.tasks

import analysis.FrameAnalyzer
import analytics.AnalyticsCollector

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.Pair
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.camera.view.PreviewView
import androidx.fragment.app.K0_2
import androidx.fragment.app.Q0_2

import builders.PreviewBuilder
import bundles.BundleFactory
import app.callbacks.DispatchLambda
import camera.AnalysisBuilder
import camera.AnalyzerAdapter
import camera.CameraLog
import camera.CameraPreview
import camera.CameraSelector
import camera.CameraTask
import camera.CaptureRequest
import camera.ImageAnalysisUseCase
import camera.SurfaceRequest
import cameraprovider.BoundCamera
import cameraprovider.CameraProvider

import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFd1bSDK
import com.appsflyer.internal.AFi1cSDK
import com.appsflyer.internal.AFi1lSDK
import com.google.android.gms.tasks.TaskCompletionSource
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.map.MapFragment
import com.elmerio.features.store.paymentSheetFragment.PaymentSheetFragment
import com.elmerio.models.BaseModel
import com.elmerio.models.MapLocation
import com.elmerio.views.widgets.ElmerioTextView

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import databinding.FilterItemBinding
import databinding.PaymentSheetBinding
import bindings.ActionPanelBinding
import bindings.SecondaryActionPanelBinding
import delivery.BackendImpl
import emoji.EmojiConfigLoader
import events.EventPayload
import events.TransportContext
import executors.SequentialExecutor
import filters.FilterAdapter
import emoji.FontRequestFactory
import com.google.common.util.concurrent.ListenableFuture
import holders.CallHolder
import holders.ValueHolder
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import immutable.ImmutableListBase
import immutable.ListBuilder

import io.intercom.android.sdk.overlay.OverlayPresenter

import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.ThreadPoolExecutor

import listeners.DispatchListener
import loading.LoadCallback
import media.MediaEventInfo
import metadata.FontMetadataLoader
import metadata.LoaderCallback
import metadata.MetadataLoader

import org.json.JSONObject

import player.ListenerWrapper
import player.PlayerImpl
import player.PlayerListenerBridge
import playback.PeriodQueueTracker
import playercore.TimelinePeriod
import preview.SurfaceViewPreview
import scanner.QrCamera
import app.productdetails2.ActionPanel
import app.productdetails2.ClickHandler
import app.productdetails2.SecondaryActionPanel
import scheduling.ScheduleCallback
import sentrysupport.DrawCallback
import session.CaptureSession
import session.ConfigSnapshot
import source.MediaLoadData
import source.MediaPeriodId
import source.MediaSourceListener
import store.EventStore
import transport.EventScheduler
import app.di.ColorUtils
import app.di.DimensionUnit
import app.di.DrawableUtils
import app.di.ViewUtils
import web.ScriptWebView
import writers.EntryWriter

/**
 * Runnable that carries up to three values (and the scheduler's callback) and performs the task
 * selected by [kind].
 */
class DispatchTask : Runnable {

    /**
     * Selects the branch of run(): 0 to 28 each have their own branch, and any other value runs
     * the event-scheduling else branch.
     */
    @JvmField
    val kind: Int
    /**
     * Payload slots whose meaning and required type depend on kind; the same slot may hold a view,
     * a future, a callback or null.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    /** The scheduler constructor's callback, told how scheduling ended; null for the other kinds. */
    private var callback: ScheduleCallback? = null

    /**
     * Fixes kind to 27, so run() reinstalls originalCallback on the window and registers a draw
     * listener carrying sentryHandler.
     */
    constructor(window: Window?, originalCallback: Window.Callback?, sentryHandler: DrawCallback?, hub: io.sentry.android.core.A_2?) {
        kind = 27
        first = window
        second = originalCallback
        third = sentryHandler
    }

    /**
     * Fixes kind to 13, the QR camera setup; function1 must really be a Function1<String, Unit>,
     * because run() casts it to that type before wrapping it.
     */
    constructor(baseFragment: BaseFragment<*, *>?, previewView: PreviewView?, function1: Function1<*, *>?) {
        kind = 13
        first = baseFragment
        second = previewView
        third = function1
    }

    /**
     * General form for the other kinds; nothing checks that kind matches the values, so callers
     * must pass the types the matching branch casts to.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * third holds the event. The else branch later reads first, second and third, and tells the
     * callback how scheduling ended.
     */
    constructor(scheduler: EventScheduler?, transportContext: TransportContext?, callback: ScheduleCallback?, event: EventPayload?) {
        kind = 29
        first = scheduler
        second = transportContext
        third = event
        // Only this constructor sets callback, so tasks built any other way skip every onSchedule
        // call in the else branch through the safe call.
        this.callback = callback
    }

    override fun run() {

        when (kind) {
            0 -> {
                // Builds a CameraTask from the future and completer and hands it to the
                // SequentialExecutor instead of running it on this thread.
                val task = CameraTask(6, second as ListenableFuture<*>, third as Completer<Any?>)
                (first as SequentialExecutor).execute(task)
            }
            1 -> {
                // Swaps observers on the store's LiveData: the old observer, if present, is
                // removed before the new one is added with observeForever, which keeps it active
                // regardless of any lifecycle until removed.
                val liveData = first as app.repository.DeviceSessionStore
                val observerToRemove = second as androidx.lifecycle.Observer<Any?>?
                val observer = third as androidx.lifecycle.Observer<Any?>
                (liveData.e as androidx.lifecycle.LiveData<Any?>).apply {
                    observerToRemove?.let { removeObserver(it) }
                    observeForever(observer)
                }
            }
            2 -> {
                val webView = first as ScriptWebView
                val function = second as String
                val stringArgs = third as ArrayList<*>
                // Builds a javascript: URL that calls function with the list elements joined by
                // commas, each inserted through toString with no quoting. For example, "f" with
                // ["1", "'a'"] loads javascript:f(1,'a').
                webView.loadUrl("javascript:" + function + "(" + stringArgs.joinToString(",") + ")")
            }
            3 -> {
                val obj = first as com.google.gson.JsonObject
                val paymentSheet = second as PaymentSheetFragment
                val url = third as String
                // Falls back to an empty object when details.parameters is missing or is not an
                // object, so a POST then sends an empty body.
                var parameters = com.google.gson.JsonObject()
                if (obj.getAsJsonObject("details").get("parameters") is com.google.gson.JsonObject) {
                    parameters = obj.getAsJsonObject("details").get("parameters").asJsonObject
                }
                // Method defaults to GET when details has no method key, and any value other than
                // exactly POST also takes the plain load path.
                val method = if (obj.getAsJsonObject("details").asMap().containsKey("method")) {
                    obj.getAsJsonObject("details").get("method").asString
                } else {
                    "GET"
                }
                if (method == "POST") {
                    val binding = paymentSheet.binding as PaymentSheetBinding?
                    if (binding != null) {
                        val webView = binding.webView
                        if (webView != null) {
                            // Form-encodes every parameter as key=value followed by &, with values
                            // URL-encoded as UTF-8 and keys left raw. For example, {a: "x y"}
                            // gives the body a=x+y&.
                            var body = ""
                            val keys = parameters.asMap().keys.iterator()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                val encoded = URLEncoder.encode(parameters.get(key).asString, "UTF-8")
                                body = "$body$key=$encoded&"
                            }
                            // postUrl sends the bytes as the request body; both paths do nothing
                            // when the binding or its web view is null.
                            webView.postUrl(url, body.toByteArray(Charsets.UTF_8))
                        }
                    }
                } else {
                    val binding = paymentSheet.binding as PaymentSheetBinding?
                    if (binding != null) {
                        val webView = binding.webView
                        if (webView != null) {
                            webView.load(url)
                        }
                    }
                }
            }
            4 -> {
                val place = second as JSONObject
                val paymentSheet = third as PaymentSheetFragment
                // Round-trips the place through its JSON string so that Gson can map it onto
                // MapLocation.
                val json = place.toString()
                val location = com.google.gson.Gson().fromJson(json, MapLocation::class.java)
                val mapFragment = MapFragment().apply {
                    arguments = BundleFactory.mapArguments(location, false, null, false, 14)
                }
                // The pick listener, holding the payment sheet and the map fragment, is attached
                // before show() adds the map under the payment sheet's child fragment manager.
                mapFragment.onLocationPicked = DispatchListener(2, paymentSheet, mapFragment)
                mapFragment.show(paymentSheet.getChildFragmentManager(), "MapFragment")
            }
            5 -> {
                val session = first as CaptureSession
                // Runs then when the session is already released and runnable otherwise; whichever
                // one is chosen must be non-null, or the !! throws.
                val then = second as Runnable?
                val runnable = third as Runnable?
                if (session.released) {
                    then!!.run()
                } else {
                    runnable!!.run()
                }
            }
            6 -> {
                val task = second as CaptureRequest?
                val completer = third as Completer<Any?>
                val session = first as CaptureSession
                // Only a RuntimeException from submit is routed to the completer; any other
                // Throwable leaves run() with the completer unset.
                try {
                    session.processor.submit(task)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            7 -> {
                (first as EntryWriter).write(
                    second as ConfigSnapshot?,
                    third as Map.Entry<*, *>?
                )
            }
            8 -> {
                val bridge = first as PlayerListenerBridge
                // Builds the new period queue and stores an immutable copy on the tracker. When
                // the queue is non-empty, its first entry becomes the playing period and third
                // becomes the reading period.
                val queue = (second as ListBuilder).build()
                val collector = bridge.analyticsCollector
                val player = collector.player
                val tracker = collector.periodTracker
                tracker.queue = ImmutableListBase.copyOf(queue)
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = queue.get(0) as MediaPeriodId
                    tracker.readingPeriod = third as MediaPeriodId
                }
                // A current period is resolved from the player, queue, playing period and period
                // only when none exists yet; an existing one is kept.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.resolveCurrentPeriod(
                        player,
                        tracker.queue as ImmutableListBase,
                        tracker.playingPeriod,
                        tracker.period as TimelinePeriod?,
                    )
                }
                // The timeline refresh runs after every queue update, including one with an empty
                // queue.
                tracker.updateTimeline((player as PlayerImpl).currentTimeline())
            }
            9 -> {
                val holder = first as ValueHolder
                // Reaches the analytics collector through the holder's listener wrapper; the pair
                // supplies the Int and MediaPeriodId arguments, and third supplies the load data.
                val listenerWrapper = holder.value as ListenerWrapper
                val collector = listenerWrapper.analyticsCollector as AnalyticsCollector
                val pair = second as Pair<*, *>
                collector.onMediaEvent(
                    pair.first as Int?,
                    pair.second as MediaPeriodId?,
                    third as MediaLoadData?,
                )
            }
            10 -> {
                val surfaceViewPreview = first as SurfaceViewPreview
                val impl = surfaceViewPreview.surfaceCallback
                // cancelPreviousRequest is called on the callback before the new request is
                // examined, whichever path follows.
                impl.cancelPreviousRequest()
                val surfaceRequest = second as SurfaceRequest
                // When the callback is flagged invalidated, the flag is cleared and this request
                // is declined with willNotProvideSurface and a completed cancellation completer,
                // so the next request takes the normal path.
                if (impl.invalidated) {
                    impl.invalidated = false
                    surfaceRequest.willNotProvideSurface()
                    surfaceRequest.cancellationCompleter.set(null)
                } else {
                    // Otherwise the request, listener and target size are recorded and
                    // surfaceProvided is reset. If tryToComplete returns false, the SurfaceView
                    // holder is fixed to the requested size, for example 1280x720, and the code
                    // waits for a new surface.
                    impl.surfaceRequest = surfaceRequest
                    impl.requestListener = third as CallbackTask?
                    val targetResolution = surfaceRequest.resolution
                    impl.targetSize = targetResolution
                    impl.surfaceProvided = false
                    if (!impl.tryToComplete()) {
                        CameraLog.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        val surfaceView = impl.preview.surfaceView
                        surfaceView.getHolder().setFixedSize(
                            targetResolution.getWidth(),
                            targetResolution.getHeight(),
                        )
                    }
                }
            }
            11 -> {
                val title = first as ElmerioTextView
                val binding = second as ActionPanelBinding
                val actionPanel = third as ActionPanel
                // Titles under three lines hide the collapse icon. Longer titles
                // are clamped to two lines, and a click on the container toggles them.
                if (title.getLineCount() < 3) {
                    binding.expandArrow!!.setVisibility(View.GONE)
                } else {
                    title.setMaxLines(2)
                    binding.titleContainer.setOnClickListener(
                        ClickHandler(actionPanel, title, binding, 0)
                    )
                }
            }
            // Follows the same three-line rule as kind 11 for the secondary panel; the only
            // difference is the ClickHandler's last argument, 1 here and 0 there.
            12 -> {
                val title = first as ElmerioTextView
                val binding = second as SecondaryActionPanelBinding
                val actionPanel = third as SecondaryActionPanel
                if (title.getLineCount() < 3) {
                    binding.expandArrow!!.setVisibility(View.GONE)
                } else {
                    title.setMaxLines(2)
                    binding.titleContainer.setOnClickListener(
                        ClickHandler(actionPanel, title, binding, 1)
                    )
                }
            }
            13 -> {
                val baseFragment = first as BaseFragment<*, *>
                val previewView = second as PreviewView
                val onSuccess = third as Function1<*, *>

                // get() blocks this thread until the shared provider future completes; without a
                // future the provider stays null and no camera is bound.
                val providerFuture = QrCamera.providerFuture
                val cameraProvider = if (providerFuture != null) {
                    providerFuture.get() as CameraProvider
                } else {
                    null
                }

                // Builds and validates the preview use case, connects it to the PreviewView's
                // surface provider and stores it on QrCamera for binding below.
                val previewBuilder = PreviewBuilder(0.toByte(), 3)
                val previewConfig = PreviewConfig(OptionsBundle.from(previewBuilder.config as MutableConfig))
                ImageOutputConfig.validateConfig(previewConfig)
                val preview = CameraPreview(previewConfig)
                preview.surfaceExecutor = CameraPreview.DEFAULT_EXECUTOR
                preview.setSurfaceProvider(previewView.getSurfaceProvider())
                QrCamera.preview = preview

                // Analysis is configured only when QrCamera has an executor; otherwise
                // QrCamera.analysis keeps whatever value it already held.
                val executor = QrCamera.executor
                if (executor != null) {
                    val builder = AnalysisBuilder(0)
                    // Requests 1024x768 analysis frames and sets the backpressure option before
                    // the config is frozen into an OptionsBundle and validated.
                    val size = Size(1024, 768)
                    builder.config.insertOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, size)
                    builder.config.insertOption(AnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, 0)
                    val analysisConfig = AnalysisConfig(OptionsBundle.from(builder.config))
                    ImageOutputConfig.validateConfig(analysisConfig)

                    val imageAnalysis = ImageAnalysisUseCase(analysisConfig)
                    val analyzer = FrameAnalyzer(DispatchLambda(cameraProvider, onSuccess as Function1<String, Unit>))
                    // The analyzer and executor are set under two locks, the analysis lock first
                    // and then the holder's lock; notifyActive runs only when no analyzer was set
                    // before.
                    synchronized(imageAnalysis.analysisLock) {
                        val holder = imageAnalysis.analyzerHolder
                        val analyzerAdapter = AnalyzerAdapter(analyzer, 0)
                        synchronized(holder.lock) {
                            holder.analyzer = analyzerAdapter
                            holder.executor = executor
                        }
                        if (imageAnalysis.analyzer == null) {
                            imageAnalysis.notifyActive()
                        }
                        imageAnalysis.analyzer = analyzer
                    }
                    QrCamera.analysis = imageAnalysis
                }

                var camera: BoundCamera? = null
                try {
                    if (cameraProvider != null) {
                        // Unbinds every use case first, so the back camera is then bound with only
                        // the current preview and analysis.
                        cameraProvider.unbindAll()
                    }
                    val selector = CameraSelector.DEFAULT_BACK_CAMERA
                    if (cameraProvider != null) {
                        // Binding is tied to the fragment's lifecycle. Any exception here,
                        // including the one from camera!! when no provider exists, is printed, and
                        // QrCamera.camera keeps its previous value.
                        camera = cameraProvider.bindToLifecycle(baseFragment, selector, QrCamera.preview, QrCamera.analysis)
                    }
                    QrCamera.camera = camera!!
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            14 -> {
                val eventInfo = first as MediaEventInfo
                // Forwards the event's window index and period id, together with the load data, to
                // the listener held in second.
                val windowIndex = eventInfo.windowIndex
                val delegate = second
                val loadData = third as MediaLoadData?
                (delegate as MediaSourceListener).onMediaEvent(
                    windowIndex,
                    eventInfo.mediaPeriodId,
                    loadData,
                )
            }
            15 -> {
                val viewGroup = first as ViewGroup
                val controller = third as androidx.fragment.app.g_2
                // endViewTransition finishes the transition of the view in second on this group
                // before the controller is handed on through c.a.
                viewGroup.endViewTransition(second as View?)
                controller.c.a.c(controller)
            }
            16 -> {
                val fragmentTransition = third as androidx.fragment.app.p_2
                val inFragment = (first as Q0_2).c
                val outFragment = (second as Q0_2).c
                val startOut = fragmentTransition.o
                // When the transition's o flag is true, the out fragment's enter transition
                // callback is fetched; otherwise the in fragment's is.
                if (startOut) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            17 -> {
                val decor = second as View?
                val epicenter = third as Rect
                K0_2.j(decor, epicenter)
            }
            18 -> {
                val call = (first as CallHolder).call as HttpCall
                // A canceled call reaches onFailure with an IOException("Canceled") instead of its
                // response; otherwise the response in third goes to onResponse.
                val canceled = call.transmitter.isCanceled()
                val callback = second as HttpCallback
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, third as HttpResponse?)
                }
            }
            19 -> {
                // Delivers the Throwable in third to the callback along with the held call.
                val call = (first as CallHolder).call as HttpCall
                (second as HttpCallback).onFailure(call, third as Throwable?)
            }
            20 -> {
                val intent = third as Intent?
                AFb1rSDK.a(first as AFb1rSDK?, second as Context?, intent)
            }
            21 -> {
                val message = third as String?
                AFd1bSDK.d(first as AFd1bSDK?, second as Throwable?, message)
            }
            22 -> {
                val runnable = third as Runnable?
                AFi1cSDK.a(first as AFi1cSDK?, second as AFi1lSDK?, runnable)
            }
            23 -> {
                val intent = second as Intent?
                val completer = third as TaskCompletionSource<Void?>
                val service = first as com.google.firebase.messaging.f_2
                // b(null) is in finally, so it runs whether handleIntent returns or throws; an
                // exception still leaves run() afterwards.
                try {
                    service.handleIntent(intent)
                } finally {
                    completer.b(null)
                }
            }
            24 -> {
                val executor = third as com.onesignal.core.internal.application.impl.a_2?
                com.onesignal.core.internal.application.impl.a_2.a(
                    first as com.onesignal.core.internal.application.impl.a_2?,
                    second as Runnable?,
                    executor,
                )
            }
            25 -> {
                val adapter = first as FilterAdapter
                val filter = second as BaseModel.Filter
                val itemBinding = third as FilterItemBinding
                // The view held in selectedBinding is first restyled with text_dark title and icon
                // colours and a light_background drawable built with a 50dp value.
                val selected = adapter.selectedBinding.filterView
                selected.setTitleColor(selected.getContext().getColor(R.color.text_dark))
                selected.setIconColor(selected.getContext().getColor(R.color.text_dark))
                val backgroundColor = selected.getContext().getColor(R.color.light_background)
                val unit = DimensionUnit.DP
                selected.setBackground(DrawableUtils.createDrawable(0, 0, ViewUtils.toPx(50f, unit), backgroundColor, 19))
                // Only a selected filter has its own view restyled: primary-coloured title and
                // icon, and a drawable built from a 1dp size, the primary colour and that colour
                // adjusted by 0.9 alpha; an unselected filter's view is left unchanged.
                if (filter.isSelected()) {
                    val layout = itemBinding.filterView
                    val fillColor = ColorUtils.adjustAlpha(0.9f, ViewUtils.primaryColor())
                    val radius = ViewUtils.toPx(50f, unit)
                    layout.setBackground(
                        DrawableUtils.createDrawable(
                            ViewUtils.dpToPx(1.0f),
                            ViewUtils.primaryColor(),
                            radius,
                            fillColor,
                            16,
                        ),
                    )
                    layout.setTitleColor(ViewUtils.primaryColor())
                    layout.setIconColor(ViewUtils.primaryColor())
                }
            }
            26 -> {
                val index = third as Int?
                OverlayPresenter.e(first as OverlayPresenter?, second as ViewGroup?, index)
            }
            27 -> {
                val window = first as Window
                // peekDecorView returns null until the decor view exists, and in that case neither
                // the callback nor the draw listener is installed.
                val view = window.peekDecorView()
                if (view != null) {
                    window.setCallback(second as Window.Callback?)
                    // The listener is added to the decor view's tree observer, so it fires on each
                    // draw pass of that view.
                    val drawCallback = third as DrawCallback?
                    view.getViewTreeObserver()
                        .addOnDrawListener(io.sentry.android.core.internal.util.c_2(view, drawCallback))
                }
            }
            28 -> {
                val loader = first as EmojiConfigLoader
                val loadCallback = second as LoadCallback
                val executor = third as ThreadPoolExecutor
                try {
                    // A missing font config is turned into an exception so it takes the same
                    // failure path as any other error: the callback is told and the executor is
                    // shut down.
                    val config = FontRequestFactory.create(loader.context)
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val metadataLoader = config.b as FontMetadataLoader
                    // The executor is stored under the metadata loader's lock before load() starts
                    // with a callback that also holds the executor.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    (config.b as MetadataLoader).load(LoaderCallback(loadCallback, executor))
                } catch (e: Throwable) {
                    loadCallback.onFailed(e)
                    // After shutdown this executor accepts no more tasks, so a retry needs a new
                    // one.
                    executor.shutdown()
                }
            }
            else -> {
                // Looks up the backend by the context's backend name, decorates the event and runs
                // a store task inside the event store's critical section; on success the callback
                // gets null.
                val transportContext = second as TransportContext
                val backendName = transportContext.backendName
                val event = third as EventPayload?
                val scheduler = first as EventScheduler
                val logger = EventScheduler.LOGGER
                try {
                    val backend = scheduler.backendRegistry.get(backendName)
                    // An unregistered backend is logged and the event is dropped. Nothing reaches
                    // the event store, and the callback gets the error.
                    if (backend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        callback?.onSchedule(IllegalArgumentException(message))
                    } else {
                        val decorated = (backend as BackendImpl).decorate(event)
                        // The task carries the decorated event, not the original, into the
                        // critical section.
                        val task = CallbackTask(scheduler, transportContext, decorated, 15)
                        (scheduler.guard as EventStore).runCriticalSection(task)
                        callback?.onSchedule(null)
                    }
                } catch (error: Exception) {
                    // Any exception from lookup, decoration or the critical section is logged and
                    // passed to the callback instead of leaving run().
                    logger.warning("Error scheduling event " + error.message)
                    callback?.onSchedule(error)
                }
            }
        }
    }
}
