/*
 * Records which option is being picked, stored as 0 when the id is null, and opens the values
 * picker with the names of its values. Values without a name are skipped.
 */
package productoptions

import com.elmerio.features.store.productOptions.ProductOptionSheetFragment
import com.elmerio.models.ProductOption
import app.di.ColorUtils

class OptionValuesHandler(private val fragment: ProductOptionSheetFragment) : (Any?, Any?) -> Any {
    override fun invoke(id: Any?, values: Any?): Any {
        fragment.selectedOptionId = id as Long? ?: 0L

        val items = arrayListOf<String>()
        (values as ArrayList<ProductOption.OptionValue>?)?.forEach {
            it.name?.let { name -> items.add(name) }
        }
        fragment.valuesPicker.launch(ColorUtils.toStringArray(items))
        return Unit
    }
}
