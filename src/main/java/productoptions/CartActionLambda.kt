/*
 * One callable that plays three roles, chosen by type. Type 0 runs the option sheet's confirm
 * action, types 1 and 2 read boolean flags from the fragment arguments, and any other type returns
 * the fragment itself.
 */
package productoptions

import androidx.lifecycle.lifecycleScope
import com.elmerio.features.store.productOptions.ProductOptionSheetFragment
import kotlinx.coroutines.launch

class CartActionLambda(
    private val fragment: ProductOptionSheetFragment,
    private val type: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                // The chosen quantity is stored on the fragment before either branch runs.
                fragment.binding?.optionsView?.let { fragment.quantity = it.getQuantity() }
                // Outside edit mode, the selection goes to setNote together with the product
                // notes, which become empty when null.
                if (!fragment.isEditMode.value) {
                    fragment.binding?.optionsView?.apply {
                        val viewModel = fragment.viewModelFlow.value
                        viewModel.setNote(fragment.product.id, getQuantity(), fragment.product.notes.orEmpty(), getSelectedOptionsList())
                    }
                } else {
                    // In edit mode, a set callback gets the options, the quantity and both picked
                    // values, and then the sheet closes. Without a callback, the options are
                    // submitted in the lifecycle scope.
                    val onSelectionConfirmed = fragment.onSelectionConfirmed
                    if (onSelectionConfirmed != null) {
                        fragment.binding?.optionsView?.let {
                            onSelectionConfirmed.invoke(
                                it.getSelectedOptionsList(),
                                it.getQuantity(),
                                fragment.pickedA,
                                fragment.pickedB,
                            )
                            fragment.dismiss()
                        }
                    } else {
                        fragment.lifecycleScope.launch { submitOptions(fragment) }
                    }
                }
                return Unit
            }
            // Missing arguments default to true here, but to false for type 2.
            1 -> return fragment.arguments?.getBoolean("arg_is_from_product_details") ?: true
            2 -> return fragment.arguments?.getBoolean("arg_is_quick_buy") ?: false
            else -> return fragment
        }
    }
}
