package app.repository

import com.google.gson.reflect.TypeToken
import com.elmerio.models.StoreCategory

/** Type token for a list of store categories. */
internal class StoreCategoryListToken : TypeToken<ArrayList<StoreCategory>>()
