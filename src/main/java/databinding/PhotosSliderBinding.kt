/*
 * Wraps a photo slider: a LinearLayout holding a RecyclerView and a page indicator. inflate builds
 * it and bind resolves both children by id. Nothing here links the list's scrolling to the
 * indicator.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.pagerIndicator.PagerIndicator

/** Binding of layout/photos_slider. */
class PhotosSliderBinding private constructor(
    override val root: LinearLayout,
    val recyclerView: RecyclerView,
    val pagerIndicator: PagerIndicator,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PhotosSliderBinding =
            bind(inflater.inflate(R.layout.photos_slider, parent, attachToParent))

        /**
         * Throws if either id is missing or the root is not a LinearLayout.
         */
        fun bind(view: View) = PhotosSliderBinding(view as LinearLayout, view.findViewById(R.id.recyclerView)!!, view.findViewById(R.id.pagerIndicator)!!)
    }
}
