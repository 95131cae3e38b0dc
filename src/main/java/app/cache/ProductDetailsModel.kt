/*
 * Gives ProductDetails a second name; the alias adds no behaviour.
 */
package app.cache

import com.elmerio.models.ProductDetails

typealias ProductDetailsModel = ProductDetails
