/*
 * Invoking it fetches the given store, page and limit through the owner's products service, with
 * fixed "products" and "latest" arguments.
 */
package app.cache

class ProductsPageLambda(
    private val owner: AnalyticsRepository,
    private val storeId: Long,
    private val page: Int,
    private val limit: Int
) {
    suspend operator fun invoke() =
        owner.productsService.fetchProducts(
            storeId,
            "products",
            page, limit, "latest"
        )
}
