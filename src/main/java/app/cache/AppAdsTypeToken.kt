package app.cache

import com.elmerio.models.AdModel
import com.google.gson.reflect.TypeToken

/** The app's ads as stored and as the backend sends them: one type. */
class AppAdsTypeToken : TypeToken<ArrayList<AdModel>>()

typealias AppAdsApiTypeToken = AppAdsTypeToken
