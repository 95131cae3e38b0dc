/*
 * Colors one substring of a TextView's text with a span.
 */
package extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** Shows [text] with its first [part] in [color]. */
fun TextView.highlight(text: String, part: String, color: Int) {
    val start = text.indexOf(part)
    // An empty part would match at index 0, so it gets no span, and a missing part leaves plain
    // text; for example, ("Total 5", "5") spans index 6 to 7.
    this.text = SpannableString(text).apply { if (start >= 0 && part.isNotEmpty()) setSpan(ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
