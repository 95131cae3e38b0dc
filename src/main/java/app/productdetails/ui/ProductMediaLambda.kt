/*
 * Sends three-argument media callbacks by kind to the holder's options view. Kind 0 sets a
 * location option from a coordinate array with an optional image and id, and kind 1 sets a file
 * option. Other kinds pass price strings to the holder's pending action.
 */
package app.productdetails.ui

import com.elmerio.models.ImageModel
import java.io.File
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ProductMediaLambda(private val owner: OptionsViewHolder, private val kind: Int) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> { val latlng = p1 as DoubleArray; val image = p2 as String?; val optionId = p3 as Long?; owner.binding.optionsView.setLocationOption(latlng, image, optionId) }
            // Unlike the location branch, this id must be a non-null Number; it is widened to
            // Long.
            1 -> { val file = p1 as File?; val image = p2 as ImageModel?; val optionId = (p3 as Number).toLong(); owner.binding.optionsView.setFileOption(file, image, optionId) }
            else -> {
                val total = p1 as String; val ignored = p2 as String; val previousPrice = p3 as String
                val action = owner.pendingAction
                // The stored action is a two-argument function typed as a plain Lambda
                if (action != null) (action as Function2<Any?, Any?, Any?>).invoke(total, previousPrice)
            }
        }
    }
}
