package app.di

import android.view.View
import androidx.core.content.ContextCompat

/** The app's view helpers: its colours. */
object ViewUtils {
    /** The store's main colour. */
    fun primaryColor(): Int = AppConfig.baseColor

    fun getColor(view: View, colorId: Int) = ContextCompat.getColor(view.context, colorId)
}
