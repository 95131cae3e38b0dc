package app.productdetails

import com.elmerio.models.ProductDetails

/** The installments of a product details row; a tap hands the installment to [onInstallmentClick]. */
class SelectionState {
    var onInstallmentClick: ((ProductDetails.ServicesBlocks.Installment) -> Unit)? = null
}
