/*
 * Binds the upload images sheet's title and choose-file button under a LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/upload_images_sheet. */
class UploadImagesSheetBinding private constructor(
    override val root: LinearLayout,
    val tvUploadTitle: TextView,
    val btnChooseFile: Button,
) : ViewBinding {
    companion object {
        /**
         * With the defaults, inflate(inflater) returns a detached sheet view, and the caller
         * attaches it.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): UploadImagesSheetBinding =
            bind(inflater.inflate(R.layout.upload_images_sheet, parent, attachToParent))

        /**
         * Both ids must exist and the root must be a LinearLayout, or bind throws.
         */
        fun bind(view: View) = UploadImagesSheetBinding(
            view as LinearLayout,
            view.findViewById(R.id.tvUploadTitle)!!,
            view.findViewById(R.id.btnChooseFile)!!,
        )
    }
}
