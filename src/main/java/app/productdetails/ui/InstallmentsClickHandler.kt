/*
 * Acts as a function value that takes an installment and shows an InstallmentsBottomSheetFragment
 * holding it under the "installments" argument key, using the fragment manager of the MainActivity
 * found from the controller's root view context.
 */
package app.productdetails.ui

import app.di.ViewUtils
import androidx.core.os.bundleOf
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.features.store.productDetails.subControllers.InstallmentsBottomSheetFragment
import com.elmerio.models.ProductDetails

class InstallmentsClickHandler(
    val controller: ProductDetailsFragment2
) : (ProductDetails.ServicesBlocks.Installment) -> Unit {
    override fun invoke(installment: ProductDetails.ServicesBlocks.Installment) {
        val context = controller.binding.root.context
        // The safe cast means a context that doesn't resolve to MainActivity shows nothing.
        val mainActivity = ViewUtils.findActivity(context) as? MainActivity
        mainActivity?.supportFragmentManager?.let { fragmentManager ->
            InstallmentsBottomSheetFragment().apply {
                arguments = bundleOf(Pair("installments", installment))
            }.show(fragmentManager, "InstallmentsBottomSheetFragment")
        }
    }
}
