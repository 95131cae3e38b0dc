/*
 * Routes two-argument option picks by kind to the fragment's options view: kind 0 an image, kind 1
 * a number, any other kind a color hex string.
 */
package app.productdetails.ui

import com.elmerio.models.ImageModel
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class SelectionActionLambda(private val owner: ProductDetailsFragment2, private val kind: Int) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> { val image = p1 as ImageModel; val optionId = (p2 as Number).toLong(); owner.binding.optionsView.setImageOption(image, optionId) }
            // Any Number is accepted and narrowed, so a Long outside Int range wraps in toInt.
            1 -> { val value = (p1 as Number).toInt(); val optionId = (p2 as Number).toLong(); owner.binding.optionsView.setNumberOption(value, optionId) }
            else -> { val colorHex = p1 as String; val optionId = p2 as Long?; owner.binding.optionsView.setColorOption(colorHex, optionId) }
        }
    }
}
