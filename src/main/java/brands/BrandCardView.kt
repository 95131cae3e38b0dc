/*
 * Builds a brand card in code: a vertical, centred stack with an 80dp square logo above the
 * brand's name. setData fills both.
 */
package brands

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.di.ViewUtils.dpToPx
import app.utils.loadImage
import com.elmerio.models.Brand

/** A brand's card: its logo over its name. */
class BrandCardView(context: Context) : LinearLayout(context) {
    private val logo = ImageView(context)
    private val name = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // dpToPx turns the 80dp size into pixels for both width and height.
        addView(logo, dpToPx(80f), dpToPx(80f))
        addView(name)
    }

    fun setData(brand: Brand) {
        logo.loadImage(brand.logo)
        name.text = brand.name
    }
}
