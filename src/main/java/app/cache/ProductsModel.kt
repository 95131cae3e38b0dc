/*
 * Gives Product a second name, the item type of ProductsPageToken.
 */
package app.cache

import com.elmerio.models.Product

typealias ProductsModel = Product
