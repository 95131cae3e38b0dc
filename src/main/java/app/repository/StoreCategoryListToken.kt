package app.repository

import com.google.gson.reflect.TypeToken as TypeCapture
import com.elmerio.models.StoreCategory

/** Type token for a list of store categories. */
internal class StoreCategoryListToken : TypeCapture<ArrayList<StoreCategory>>()
