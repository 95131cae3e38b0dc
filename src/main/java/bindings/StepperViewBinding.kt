/*
 * Wraps the three-step stepper layout: three point icons, the two lines between them and a name
 * under each point. inflate builds the view and binds it, and mainView gives the root under a
 * second name.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioIcons
import com.elmerio.views.widgets.ElmerioTextView

/** Binding of layout/stepper_view. */
class StepperViewBinding private constructor(
    override val root: ConstraintLayout,
    val firstPointView: ElmerioIcons,
    val secondPointView: ElmerioIcons,
    val thirdPointView: ElmerioIcons,
    val firstLine: View,
    val secondLine: View,
    val tvFirstName: ElmerioTextView,
    val tvSecondName: ElmerioTextView,
    val tvThirdName: ElmerioTextView,
) : ViewBinding {
    /**
     * Returns the same ConstraintLayout as root.
     */
    val mainView get() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StepperViewBinding {
            // The layout is always inflated detached, and attaching is done by hand below, so the
            // returned view is this layout's root and not the parent.
            val view = inflater.inflate(R.layout.stepper_view, parent, false)
            // With attachToParent true but a null parent, the view stays detached and no error is
            // raised.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        fun bind(view: View) = StepperViewBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.first_point_view)!!,
            view.findViewById(R.id.second_point_view)!!,
            view.findViewById(R.id.third_point_view)!!,
            view.findViewById(R.id.first_line)!!,
            view.findViewById(R.id.second_line)!!,
            view.findViewById(R.id.tv_first_name)!!,
            view.findViewById(R.id.tv_second_name)!!,
            view.findViewById(R.id.tv_third_name)!!,
        )
    }
}
