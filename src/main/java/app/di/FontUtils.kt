package app.di

import android.graphics.Typeface
import android.widget.TextView
import com.elmerio.models.appArchitecture.enums.FontTypeface

/** Sets the app's font on texts. */
object FontUtils {
    fun setFontTypeface(view: TextView, typeface: FontTypeface) {
        view.typeface = Typeface.create(typeface.family, typeface.style)
    }

    fun apply(view: TextView) = setFontTypeface(view, FontTypeface.REGULAR)

    /** Draws the text's glyphs from the app's icon font. */
    fun TextView.applyIconFont() {
        typeface = Typeface.createFromAsset(context.assets, "fonts/sallaicons.ttf")
    }
}
