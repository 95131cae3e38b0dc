/*
 * Wraps an existing panel of save and cancel labels. Setting languageWords relabels both, and
 * setting a click callback installs it as that label's listener. There is no inflate, so callers
 * pass an already built view to bind.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of the comments sheet's save and cancel panel, with its variables. */
class LanguageSettingsBinding private constructor(override val root: LinearLayout, val btnSave: TextView, val btnCancel: TextView) : ViewBinding {
    var languageWords: com.elmerio.models.LanguageWords? = null
        set(value) {
            field = value
            // A null word set, or a missing "save" entry, sets null text, which a TextView shows
            // as empty.
            btnSave.text = value?.common?.elements?.get("save")
            btnCancel.text = value?.common?.elements?.get("cancel")
        }
    var isBlogPage = false
    var onSaveClicked: (() -> Unit)? = null
        set(value) {
            field = value
            // The listener calls the callback captured at assignment, so assigning null leaves a
            // listener that does nothing.
            btnSave.setOnClickListener { value?.invoke() }
        }
    var onCancelClicked: (() -> Unit)? = null
        set(value) {
            field = value
            btnCancel.setOnClickListener { value?.invoke() }
        }

    companion object {
        fun bind(view: View) = LanguageSettingsBinding(view as LinearLayout, view.findViewById(R.id.btnSave)!!, view.findViewById(R.id.btnCancel)!!)
    }
}
