package com.elmerio.models

/** A bank offer on a product. */
data class OfferModel(var id: String? = null, var discount: String? = null, var terms: ArrayList<String>? = null, var title: String? = null, var type: OfferType? = null) : java.io.Serializable {
    enum class OfferType { BANK, INSTALLMENT }
}
