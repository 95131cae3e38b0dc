/*
 * Holds a product options row and the callbacks that feed picked values into its options view.
 * Each click field is a kind-tagged lambda built once with this holder. Those lambdas read binding
 * and pendingAction from the holder only when invoked, so pendingAction can be replaced at any
 * time before a price callback fires.
 */
package app.productdetails.ui

import actions.OneArgAction
import actions.ProductImageSelector
import actions.ProductOptionsSelector
import options.ColorCallback
import app.callbacks.DispatchLambda
import app.productdetails.SelectionState
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Lambda
import layouts.ProductOptionsBinding

class OptionsViewHolder(val binding: ProductOptionsBinding) : RecyclerView.ViewHolder(binding.root) {
    var onSelect: OneArgAction? = null
    var onSelectColor: ProductImageSelector? = null
    var onSelectImage: ColorCallback? = null
    var onDismiss: DispatchLambda? = null
    var onSelectOption: ProductOptionsSelector? = null
    val installmentsAdapter = SelectionState()
    /**
     * Whatever is stored here must take two arguments, or the price branch of ProductMediaLambda
     * fails its cast.
     */
    var pendingAction: Lambda<*>? = null
    val cacheOptionsClick = OptionsLambda(this, 0)
    val imageOptionClick = SelectionValueLambda(this, 0)
    val locationOptionClick = ProductMediaLambda(this, 0)
    val numberOptionClick = SelectionValueLambda(this, 1)
    val fileOptionClick = ProductMediaLambda(this, 1)
    val colorOptionClick = SelectionValueLambda(this, 2)
    val restoreOptionClick = OptionsLambda(this, 1)

    var uploadFileCallback: callbacks.UploadFileCallback? = null
    var selectColorCallback: callbacks.ItemCallback? = null
}
