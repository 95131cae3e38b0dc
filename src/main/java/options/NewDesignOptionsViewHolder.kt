/*
 * Another name for ProductDetailsFragment2, usable wherever that type is expected.
 */
package options

import app.productdetails.ui.ProductDetailsFragment2

typealias NewDesignOptionsViewHolder = ProductDetailsFragment2
