/*
 * Opens the installments bottom sheet for the installment it is given, using the activity found
 * from the holder's root view context. Nothing is shown unless that activity is a MainActivity and
 * has a fragment manager.
 */
package app.productdetails.ui

import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.features.store.productDetails.subControllers.InstallmentsBottomSheetFragment
import com.elmerio.models.ProductDetails
import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import app.di.ViewUtils
import androidx.core.os.bundleOf

class InstallmentsLambda(private val owner: OptionsViewHolder) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // An argument of another type, or null, makes this cast throw.
        val installment = p1 as ProductDetails.ServicesBlocks.Installment
        val context = owner.binding.root.getContext()
        val activity = ViewUtils.findActivity(context)
        val mainActivity = (activity as? MainActivity)
        if (mainActivity != null) {
            val fragmentManager = mainActivity.getSupportFragmentManager()
            if (fragmentManager != null) {
                val instance = InstallmentsBottomSheetFragment()
                // The installment goes in through the arguments bundle, which Android keeps when
                // it recreates the fragment, unlike a constructor argument.
                instance.setArguments(bundleOf(Pair("installments", installment)))
                instance.show(fragmentManager, "InstallmentsBottomSheetFragment")
            }
        }
    }
}
