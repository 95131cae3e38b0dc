package gifting

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The gifting sheet's stepper: the step it is on; [onStepChanged] is told each move. */
class GiftingStepperView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var step = GiftingStep.STEP_1

    var onStepChanged: ((GiftingStep) -> Unit)? = null

    fun moveTo(step: GiftingStep) {
        this.step = step
        onStepChanged?.invoke(step)
    }
}
