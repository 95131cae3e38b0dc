/*
 * Formats a quantity line. Price 12.5, quantity 3, label "Qty" and 5 left give "Qty: 3 / 5
 * (37.50)"; unlimited or unknown stock drops the "/ 5".
 */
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
): CharSequence {
    val total = String.format(java.util.Locale.US, "%.2f", price * quantity)
    // customizedSkuQuantity wins over availableQuantity whenever it is not null.
    val left = customizedSkuQuantity ?: availableQuantity
    return if (unlimitedQuantity == true || left == null) "$label: $quantity ($total)" else "$label: $quantity / $left ($total)"
}
