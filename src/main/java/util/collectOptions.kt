/*
 * Returns the product's cachedSelectedOptions, read straight from the property.
 */
package util

import com.elmerio.models.ProductDetails

fun collectOptions(product: ProductDetails): List<Any> = product.cachedSelectedOptions
