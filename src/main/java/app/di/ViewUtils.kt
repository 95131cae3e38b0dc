package app.di

import android.view.View
import androidx.core.content.ContextCompat

/** View helpers. */
object ViewUtils {
    fun getColor(view: View, id: Int) = ContextCompat.getColor(view.context, id)
}
