/*
 * Handles two selection changes, chosen by type. Type 0 passes a new quantity to the options view
 * for the selected option, and other types store the file id and open the file picker.
 */
package productoptions

import com.elmerio.features.store.productOptions.ProductOptionSheetFragment
import app.di.ColorUtils

class SelectionChangeLambda(
    private val fragment: ProductOptionSheetFragment,
    private val type: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                val quantity = (p1 as Number).toInt()
                // Quantities of 100 or more are ignored.
                if (quantity < 100) fragment.binding!!.optionsView.updateQuantity(quantity, fragment.selectedOptionId)
            }
            else -> {
                fragment.selectedFileId = (p1 as Number).toLong()
                fragment.filePickerLauncher.launch(ColorUtils.createFilePickIntent())
            }
        }
        return Unit
    }
}
