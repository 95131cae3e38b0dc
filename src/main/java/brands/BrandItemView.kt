/*
 * A brand row that centres its children vertically. setData fills the logo and name views found by
 * id.
 */
package brands

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.utils.loadImage
import com.elmerio.R
import com.elmerio.models.Brand

/** A brand's row, over layout/view_brand_item: its logo beside its name. */
class BrandItemView(context: Context) : LinearLayout(context) {
    init {
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setData(brand: Brand) {
        // The lookups are null-safe, so if the row has no logo or name view, setData leaves it
        // unchanged.
        findViewById<ImageView>(R.id.logo)?.loadImage(brand.logo)
        findViewById<TextView>(R.id.name)?.text = brand.name
    }
}
