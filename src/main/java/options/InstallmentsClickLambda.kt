/*
 * Opens the installments sheet for a tapped installment, on the activity found from the holder's
 * context.
 */
package options

import androidx.fragment.app.FragmentActivity
import app.di.ViewUtils
import app.productdetails.ui.DescriptionViewHolder
import com.elmerio.features.store.productDetails.subControllers.InstallmentsBottomSheetFragment
import com.elmerio.models.ProductDetails

/** An installment's tap in the description row: its sheet opens. */
class InstallmentsClickLambda(val holder: DescriptionViewHolder) : kotlin.jvm.functions.Function1<Any?, Unit> {
    override fun invoke(installment: Any?) {
        // Does nothing when the context leads to no FragmentActivity, because the sheet needs that
        // activity's fragment manager.
        val activity = ViewUtils.findActivity(holder.binding.root.context) as? FragmentActivity ?: return
        // The value is cast to an installment, so any other type throws, and is paired with the
        // key "installments" for the sheet's arguments.
        InstallmentsBottomSheetFragment().apply { arguments = com.bumptech.glide.d_2.i(Pair("installments", installment as ProductDetails.ServicesBlocks.Installment)) }
            .show(activity.supportFragmentManager, "InstallmentsBottomSheetFragment")
    }
}
