package app.order.details

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.elmerio.models.LanguageWords

/** Shows [text] in two lines at most; a tap goes to [listener]. */
fun TextView.createExpandableTextView(context: Context, text: String, words: LanguageWords, listener: View.OnClickListener) {
    this.text = text
    maxLines = 2
    ellipsize = TextUtils.TruncateAt.END
    setOnClickListener(listener)
}
