/*
 * Binds the image slider zoom layout and exposes its imagesList LinearLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/image_slider_zoom. */
class ImageSliderZoomBinding private constructor(override val root: View, val imagesList: LinearLayout) : ViewBinding {
    companion object {
        /**
         * Inflates and binds in one expression. The root is kept as a plain View, so only
         * imagesList is checked.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = inflater.inflate(R.layout.image_slider_zoom, parent, attachToParent).let { view ->
            ImageSliderZoomBinding(view, view.findViewById(R.id.imagesList)!!)
        }
    }
}
