/*
 * Gives ResponseListModel a second name, used by ProductsPageToken's product page.
 */
package app.cache

import com.elmerio.models.ResponseListModel

typealias CollectionsResponseBody<T> = ResponseListModel<T>
