package util

import callbacks.ColorCallback

fun buildQuantityText(
    customizedSkuQuantity: Int?,
    availableQuantity: Int?,
    label: String,
    options: List<Any>,
    skus: ArrayList<Any>?,
    quantity: Int,
    price: Double,
    flag: Boolean,
    unlimitedQuantity: Boolean?,
    callback: ColorCallback,
): CharSequence = TODO("I-details: the product header's quantity and stock text for this quantity")
