/*
 * Holds one class that implements many unrelated interfaces, plus static helpers in its companion
 * object. The helpers add fake bold or skew to a paint, clamp a buffer pool size, build a
 * navigation host fragment, create a traced MediaCodec, and turn button and text models into data
 * objects, checking them on the way. Most instance overrides return fixed defaults or hand back
 * their input. The rest open, configure and start a codec, read two classpath resources, or supply
 * a preference summary.
 */
package app.helpers

import Ce.BufferPool
import H2.Tracer
import L3.Retryable
import Md.LanguageWordsDataStore
import N3.LicenseLoader
import N5.Releasable
import Q2.CodecHandle
import Q2.CodecOpener
import Q2.CodecRequest
import Q7.BaseModel
import Q7.ButtonModel
import Q7.TextModel
import Wf.Allocator
import We.Extractor
import android.content.Intent
import android.graphics.Typeface
import android.media.MediaCodec
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.elmerio.R
import app.tasks.Category
import app.tasks.Kind
import app.tasks.Level
import app.tasks.State
import app.tasks.Task
import e8.ButtonData
import e8.ButtonStyle
import e8.TextData
import i5.DataChangeListener
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.math.max
import kotlin.math.min
import m.DataStoreManager
import m.Entry
import me.Encoder
import com.google.gson.internal.ObjectConstructor
import p.Transformer
import v5.LicenseData
import x4.SearchHistoryRepository
import y5.CodecFactory
import y5.EncodeOptions
import com.google.gson.internal.k_2

public class CodecHelper(public val type: Int) : DataChangeListener, Task, Transformer<Any, Any>, Retryable, LicenseLoader, Releasable, CodecOpener, CodecFactory, Extractor<Any, Any>, DataStoreManager, k_2, Preference.SummaryProvider<Preference>, Encoder<Any>, ObjectConstructor<ConcurrentSkipListMap<Any, Any>> {
    /**
     * The intent is not read; every instance built this way gets type 28.
     */
    public constructor(intent: Intent) : this(28)

    public companion object {
        // Both companion fields start null and are shared by all instances.
        public var cachedInstance: CodecHelper? = null

        public var fallbackInstance: CodecHelper? = null

        // Bits in the paint's old style that the new typeface lacks are drawn by hand. For
        // example, old style 3 and new style 1 give a missing style of 2, so only skew is added.
        // These flags are only ever set here, never cleared.
        public fun applyTypefaceStyle(
            paint: TextPaint,
            typeface: Typeface,
        ) {
            val missingStyle: Int = (paint.typeface?.style ?: 0) and typeface.style.inv()
            if ((missingStyle and 1) != 0) {
                paint.isFakeBoldText = true
            }
            if ((missingStyle and 2) != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = typeface
        }

        // The size is clamped to between 4096 and 1048576. For example, 100 becomes 4096, 2000000
        // becomes 1048576, and 65536 stays as it is.
        public fun createBufferPool(size: Int): BufferPool {
            return BufferPool(min(1048576, max(4096, size)), Allocator())
        }

        // A graphId of 0 leaves the fragment with no arguments bundle at all. Any other value is
        // stored under the key the navigation library reads the graph from.
        public fun createNavHostFragment(graphId: Int): NavHostFragment {
            val bundle: Bundle?
            if (graphId != 0) {
                bundle = Bundle()
                bundle.putInt("android-support-nav:fragment:graphId", graphId)
            } else {
                bundle = null
            }
            val navHostFragment = NavHostFragment()
            if (bundle != null) {
                navHostFragment.setArguments(bundle)
            }
            return navHostFragment
        }

        @Throws(IOException::class)
        public fun createCodec(request: CodecRequest): MediaCodec {
            val name: String = request.codecInfo.name
            Tracer.beginSection("createCodec:$name")
            val codecByName: MediaCodec = MediaCodec.createByCodecName(name)
            Tracer.endSection()
            return codecByName
        }

        // When the button model equals the empty instance, no checks run and the button stays as
        // the base model left it. Otherwise the text color is checked before the button color. So
        // a model missing both fails with the text message.
        public fun buildButtonModel(
            base: BaseModel,
            buttonModel: ButtonModel,
        ): ButtonData {
            val baseModel = buildBaseModel(base)
            if (buttonModel != ButtonModel.empty()) {
                val color: String? = if (TextUtils.isEmpty(buttonModel.color)) null else buttonModel.color
                var textData: TextData? = null
                if (buttonModel.hasText()) {
                    val textModel: TextModel = buttonModel.textModel
                    val text: String? = if (TextUtils.isEmpty(textModel.text)) null else textModel.text
                    val textColor: String? = if (TextUtils.isEmpty(textModel.color)) null else textModel.color
                    if (TextUtils.isEmpty(textColor)) {
                        throw IllegalArgumentException("Text model must have a color")
                    }
                    textData = TextData(text, textColor)
                }
                if (TextUtils.isEmpty(color)) {
                    throw IllegalArgumentException("Button model must have a color")
                }
                if (textData == null) {
                    throw IllegalArgumentException("Button model must have text")
                }
                baseModel.button = ButtonStyle(textData, color)
            }
            return ButtonData(baseModel.title as String?, baseModel.button as ButtonStyle?)
        }

        // Empty text becomes null and is allowed, but an empty color throws.
        public fun buildTextModel(textModel: TextModel): TextData {
            val color: String? = if (TextUtils.isEmpty(textModel.color)) null else textModel.color
            val text: String? = if (TextUtils.isEmpty(textModel.text)) null else textModel.text
            if (TextUtils.isEmpty(color)) {
                throw IllegalArgumentException("Text model must have a color")
            }
            return TextData(text, color)
        }

        // A null or empty title leaves the new model's title as it was built.
        public fun buildBaseModel(base: BaseModel): SearchHistoryRepository {
            val model = SearchHistoryRepository('\u0000', 18)
            if (!TextUtils.isEmpty(base.title)) {
                val title = base.title
                if (!TextUtils.isEmpty(title)) {
                    model.title = title
                }
            }
            return model
        }
    }

    override fun onDataChanged(
        entry: Entry,
        force: Boolean,
    ) {
    }

    /**
     * Returns its input unchanged, including null.
     */
    override fun transform(data: Any?): Any? {
        return data
    }

    override fun getLevel(): Level {
        return Level.DEFAULT
    }

    override fun getState(): State {
        return State.UNKNOWN
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        // Any preference that is not an EditTextPreference fails this cast with
        // ClassCastException.
        val editTextPreference = preference as EditTextPreference
        var summary: String? = editTextPreference.text
        // An empty or unset text shows the resource string in its place.
        if (TextUtils.isEmpty(summary)) {
            summary = editTextPreference.getContext().getString(R.string.not_set)
        }
        return summary
    }

    override suspend fun loadLicenses(): Any {
        val classLoader = CodecHelper::class.java.classLoader
        // If the JSON resource is missing, this returns before the signature is looked up. Each
        // stream is closed by use once it has been read.
        val resourceAsStream = classLoader.getResourceAsStream("log_list.json") ?: return LoadResult.NotFound
        val readBytes = resourceAsStream.use { it.readBytes() }

        val resourceSig = classLoader.getResourceAsStream("log_list.sig") ?: return LoadResult.NoSignature
        val sigBytes = resourceSig.use { it.readBytes() }

        return LicenseData(readBytes, sigBytes)
    }

    /**
     * Returns its input unchanged.
     */
    override fun extract(data: Any?): Any? {
        return data
    }

    override fun canHandle(entry: Entry): Boolean {
        return false
    }

    override fun getCategory(): Category {
        return Category.UNKNOWN
    }

    override fun getTimestamp(): Long {
        // Always -1, whatever the state.
        return -1L
    }

    override fun release() {
    }

    override fun getKind(): Kind {
        return Kind.UNKNOWN
    }

    @Throws(IOException::class)
    override fun openCodec(request: CodecRequest): CodecHandle {
        var mediaCodec: MediaCodec? = null
        try {
            mediaCodec = createCodec(request)
            Tracer.beginSection("configureCodec")
            mediaCodec.configure(request.format, request.surface, request.crypto, 0)
            Tracer.endSection()
            Tracer.beginSection("startCodec")
            mediaCodec.start()
            Tracer.endSection()
            return LanguageWordsDataStore(mediaCodec)
        } catch (e: IOException) {
            mediaCodec?.release()
            throw e
        } catch (e: RuntimeException) {
            mediaCodec?.release()
            throw e
        }
    }

    override fun getFormat(options: EncodeOptions): Int {
        return 3
    }

    override fun retry() {
    }

    override fun run() {
    }

    override fun toString(): String {
        // Only type 17 has a readable name. Other types fall back to the default Object form.
        return when (this.type) {
            17 -> "EmptyAction"
            else -> super.toString()
        }
    }

    override fun encode(
        data: Any,
        file: File,
        options: EncodeOptions,
    ): Boolean {
        // Only logs the attempt. No file is written, and false is returned on every call.
        Log.d("SvgEncoder", "Attempting to encode SVG resource")
        return false
    }

    override fun construct(): ConcurrentSkipListMap<Any, Any> {
        // Each call returns a new, empty map.
        return ConcurrentSkipListMap()
    }
}
