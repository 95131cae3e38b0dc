package app.repository

import app.reflect.TypeCapture
import com.elmerio.models.StoreCategory

/** Type token for a list of store categories. */
internal class StoreCategoryListToken : TypeCapture<ArrayList<StoreCategory>>()
