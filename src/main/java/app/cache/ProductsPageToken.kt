package app.cache

import com.google.gson.reflect.TypeToken

/** A page of products, as the backend answers it. */
class ProductsPageToken : TypeToken<CollectionsResponseBody<ProductsModel>>()
