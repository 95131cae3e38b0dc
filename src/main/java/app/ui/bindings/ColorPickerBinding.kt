/*
 * Wraps the color_picker layout: inflate builds the view tree and bind finds its single
 * ColorPickerView, so callers get a typed field instead of calling findViewById themselves.
 */
package app.ui.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ColorPickerView

/** Binding of layout/color_picker. */
class ColorPickerBinding private constructor(override val root: FrameLayout, val colorPicker: ColorPickerView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ColorPickerBinding =
            bind(inflater.inflate(R.layout.color_picker, parent, attachToParent))

        /**
         * Throws if the root is not a FrameLayout or if the layout lacks R.id.colorPicker.
         */
        fun bind(view: View) = ColorPickerBinding(view as FrameLayout, view.findViewById(R.id.colorPicker)!!)
    }
}
