package app.product.options

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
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
}
