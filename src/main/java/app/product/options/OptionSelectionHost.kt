package app.product.options

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.elmerio.models.ProductOption

/** The view of a product's options, telling [onValueSelected] which values are picked. */
class OptionSelectionHost(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var onValueSelected: ((Long?, List<ProductOption.OptionValue>?) -> Unit)? = null
}
