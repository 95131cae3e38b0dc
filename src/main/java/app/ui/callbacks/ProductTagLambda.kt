/*
 * Handles a tags sheet's events by type: type 0 closes the sheet on a view click, and any other
 * type passes the selected tag on and then closes the sheet.
 */
package app.ui.callbacks

import android.view.View

import com.elmerio.features.store.productDetails.subControllers.ProductTagsBottomSheetFragment
import com.elmerio.models.Tag

class ProductTagLambda(
    @JvmField val target: ProductTagsBottomSheetFragment,
    @JvmField val type: Int
) : (Any?) -> Unit {

    override operator fun invoke(param: Any?) {
        when (type) {
            0 -> {
                // The cast only checks the argument, so a non-View throws ClassCastException.
                param as View
                target.dismiss()
            }
            else -> {
                val tag = param as Tag
                // The tag is delivered before the sheet closes.
                target.onTagSelected?.invoke(tag)
                // This dismiss still works after the fragment's state has been saved.
                target.dismissAllowingStateLoss()
            }
        }
    }
}
