/*
 * Wraps the quantity_input layout and exposes its EditText as input. inflate creates the views and
 * hands them to bind, which does the lookup.
 */
package app.ui.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/quantity_input. */
class QuantityInputBinding private constructor(override val root: FrameLayout, val input: EditText) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QuantityInputBinding =
            bind(inflater.inflate(R.layout.quantity_input, parent, attachToParent))

        /**
         * The root cast and the !! fail at once if the layout's root type changes or its input id
         * is renamed.
         */
        fun bind(view: View) = QuantityInputBinding(view as FrameLayout, view.findViewById(R.id.input)!!)
    }
}
