package app.product.options

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.elmerio.models.ProductDetails
import com.elmerio.models.ImageModel
import com.elmerio.models.ProductOption
import java.io.File

/** The view of a product's options, telling [onValueSelected] which values are picked. */
class OptionSelectionHost(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var onValueSelected: ((Long?, List<ProductOption.OptionValue>?) -> Unit)? = null

    fun getSelectedOptionsList(): List<ProductOption> = TODO("J-options: the options picked so far")

    fun restoreOption(optionId: Long): Unit = TODO("J-options: show this option's cached selection again")

    fun setLocationOption(latLng: DoubleArray, address: String?, optionId: Long?): Unit = TODO("J-options: set the picked place as this option's value")

    fun setFileOption(file: File?, image: ImageModel?, optionId: Long): Unit = TODO("J-options: set the picked file as this option's value")

    fun setImageOption(image: ImageModel, optionId: Long): Unit = TODO("J-options: set the uploaded image as this option's value")

    fun setNumberOption(value: Int, optionId: Long): Unit = TODO("J-options: set the number as this option's value")

    fun setColorOption(colorHex: String, optionId: Long?): Unit = TODO("J-options: set the picked colour as this option's value")

    var onUploadImageClick: ((Any?) -> Unit)? = null
    var onTotalCostChange: kotlin.jvm.internal.Lambda<*>? = null
    var onUploadFileClick: ((Any?) -> Unit)? = null
    var onSetLocationClick: options.ColorCallback? = null
    var onSelectColorClick: ((Any?) -> Unit)? = null

    /** Shows each of the product's options by name, in a column. */
    fun setupOptions(product: ProductDetails, fromCart: Boolean, showPrices: Boolean, showQuantity: Boolean) {
        removeAllViews()
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            product.options.forEach { option -> addView(TextView(context).apply { text = option.name }) }
        })
    }

    fun setProductQuantity(quantity: Int): Unit = TODO("J-options: set the quantity the options' total is for")
}
