package app.di

import app.repository.UserRepository
import kotlinx.coroutines.flow.first
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.elmerio.models.LanguageWords
import java.util.Locale
import utils.setOnSingleClickListener
import app.utils.setOnSafeClickListener
import utils.withAlpha
import util.shareLink
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaType
import okio.source

/** Direction and rating-text helpers. */
object ColorUtils {
    /** A colour written as "#RRGGBB" or "#AARRGGBB"; white when none is given. */
    fun parseColor(color: String?) = if (color.isNullOrEmpty()) Color.WHITE else Color.parseColor(color)

    fun isRtl() = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    /** Shows in [view] the store's word for a rating of one to five stars (a part star counts as the next). */
    fun setRatingExpression(rating: Float, view: TextView, words: LanguageWords) {
        view.text = listOf("very_bad", "bad", "good", "very_good", "excellent").getOrNull(kotlin.math.ceil(rating).toInt() - 1)?.let { words.pages.rating[it] }
    }

    fun setOnSingleClickListener(view: View, onClick: (View) -> Unit) = view.setOnSingleClickListener(onClick)

    /** [color] blended toward white by [amount], from 0 to 1. */
    fun lighten(amount: Float, color: Int) = androidx.core.graphics.ColorUtils.blendARGB(color, android.graphics.Color.WHITE, amount)

    /** [color] with its alpha scaled by [factor]. */
    fun adjustAlpha(factor: Float, color: Int) = withAlpha(factor * Color.alpha(color) / 255, color)

    fun debouncedSafeClick(view: View, onClick: () -> Unit) = view.setOnSafeClickListener { onClick() }

    /** Whether the points are due: forced, or loyalty on with someone signed in. */
    suspend fun shouldSyncLoyalty(users: UserRepository, loyaltyOn: Boolean, force: Boolean) = force || loyaltyOn && users.observeLogin().first()

    /** Opens the share sheet with [url], under [title]. */
    fun share(activity: android.app.Activity, url: String, title: Any?) = activity.shareLink(url, title as CharSequence?)

    /** The store runs the menu theme. */
    fun menuChange() = AppConfig.appData.themeType == com.elmerio.models.appArchitecture.AppData.ThemeType.Menu

    fun toStringArray(items: List<String>) = items.toTypedArray()

    /** Picks any openable file. */
    fun createFilePickIntent() = android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(android.content.Intent.CATEGORY_OPENABLE)

    /** A copy of [uri]'s content in the cache under its name, a png or jpg compressed (ImageCompressionLambda); null when it cannot be read. */
    suspend fun copyUriToFile(context: android.content.Context?, uri: android.net.Uri, scope: kotlinx.coroutines.CoroutineScope): java.io.File? = context?.let {
        scope.async(kotlinx.coroutines.Dispatchers.IO) {
            val name = uri.lastPathSegment?.substringAfterLast('/') ?: "upload"
            val file = java.io.File(context.cacheDir, name)
            context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return@async null
            kotlin.jvm.internal.Ref.ObjectRef<java.io.File>().apply { element = file }.also { ImageCompressionLambda(it, context).invoke() }.element
        }.await()
    }

    /** [file] as a form's "file" part whose upload reports its percent to [onProgress]. */
    fun createMultipart(file: java.io.File, name: String, onProgress: (Any?) -> Any): okhttp3.MultipartBody = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
        .addFormDataPart("file", name, object : okhttp3.RequestBody() {
            override fun contentType() = "application/octet-stream".toMediaType()
            override fun contentLength() = file.length()
            override fun writeTo(sink: okio.BufferedSink) = file.source().use { source ->
                var sent = 0L
                while (true) {
                    val read = source.read(sink.buffer, 8192)
                    if (read == -1L) break
                    sent += read
                    sink.flush()
                    onProgress((sent * 100 / contentLength().coerceAtLeast(1)).toInt())
                }
            }
        }).build()
}
