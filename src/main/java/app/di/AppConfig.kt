package app.di

import android.graphics.Color
import com.elmerio.models.appArchitecture.AppData
import com.elmerio.models.appArchitecture.ComponentsStyle

/**
 * The app's global configuration: the backend's base URL (ApiConfig and ApiConstants in some
 * callers) and the app data of the stored schema.
 */
object AppConfig {
    /** Must end with "/". A run or a test sets it to the backend stand-in's address. */
    @JvmField
    var BASE_URL: String = System.getProperty("store.baseUrl", "http://127.0.0.1:8080/")

    var BEARER_ACCESS_TOKEN: String? = null

    /** The merchant the splash's preview form names. */
    var MERCHANT_ID: Long? = null

    var appData: AppData = AppData()

    /** The store's main colour. */
    var baseColor: Int = 0xFF1B5E20.toInt()

    val productCellStyle get() = appData.productCell ?: ComponentsStyle()

    val buttonBorderColor get() = productCellStyle.buttonBorderColor?.let(Color::parseColor) ?: baseColor

    val badgeColor get() = productCellStyle.badgeColor?.let(Color::parseColor) ?: baseColor

    fun update(appData: AppData) {
        this.appData = appData
    }
}
