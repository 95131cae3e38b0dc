package app.cache

import com.elmerio.models.ProductDetails
import com.elmerio.models.ResponseModel
import com.google.gson.reflect.TypeToken

/** A product's details, as the backend answers it. */
class ProductTypeToken : TypeToken<ResponseModel<ProductDetails>>()
