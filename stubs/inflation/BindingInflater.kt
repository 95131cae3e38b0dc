// Stand-in for data binding's DataBindingUtil.inflate (R8-merged), inflating through the hand-written bindings.
package inflation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import bindings.StepperViewBinding
import com.elmerio.R

object BindingInflater {
    fun inflate(parent: ViewGroup?, inflater: LayoutInflater, attachToParent: Boolean, layoutId: Int): ViewBinding = when (layoutId) {
        R.layout.stepper_view -> StepperViewBinding.inflate(inflater, parent, attachToParent)
        else -> error("No binding for layout $layoutId")
    }
}
