package helpers

import app.di.ViewUtils

/** The app's theme colours. */
object ThemeUtils {
    fun getPrimaryColor() = ViewUtils.primaryColor()
}
