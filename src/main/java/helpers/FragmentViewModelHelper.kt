/*
 * Hands the colour state list to TextViewCompat, which sets it as the tint of the text view's
 * compound drawables.
 */
package helpers

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Tints a text's icons. */
object FragmentViewModelHelper {
    fun applyDrawableTint(view: TextView, tint: ColorStateList) = TextViewCompat.setCompoundDrawableTintList(view, tint)
}
