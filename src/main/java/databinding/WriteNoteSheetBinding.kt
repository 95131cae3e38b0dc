/*
 * Binds the write note sheet's note field and its save and close buttons under a LinearLayout
 * root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/write_note_sheet. */
class WriteNoteSheetBinding private constructor(override val root: LinearLayout, val noteEdit: EditText, val btnSave: Button, val btnClose: Button) : ViewBinding {
    companion object {
        /**
         * Passes the inflated view straight to bind.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WriteNoteSheetBinding =
            bind(inflater.inflate(R.layout.write_note_sheet, parent, attachToParent))

        /**
         * The root cast and each !! lookup throw if the layout differs from what these fields
         * expect.
         */
        fun bind(view: View) = WriteNoteSheetBinding(view as LinearLayout, view.findViewById(R.id.note_edit)!!, view.findViewById(R.id.btn_save)!!, view.findViewById(R.id.btn_close)!!)
    }
}
