package viewutils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Context helpers. */
object ContextUtils {
    /** Opens [url] in the app that handles it. */
    fun openUrl(context: Context, url: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    /** The icon font's glyph of [codePoint]. */
    fun iconText(codePoint: Int) = String(Character.toChars(codePoint))
}
