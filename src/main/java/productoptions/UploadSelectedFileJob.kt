/*
 * Copies a picked uri into a file and uploads it as a multipart for the selected option. It then
 * shows the file in the options view under that same option id.
 */
package productoptions

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.elmerio.features.store.productOptions.ProductOptionSheetFragment
import app.di.ColorUtils

suspend fun uploadSelectedFile(
    fragment: ProductOptionSheetFragment,
    uri: Uri,
) {
    val file = ColorUtils.copyUriToFile(fragment.context, uri, fragment.lifecycleScope)
    // Nothing is uploaded or shown when the copy returns null.
    file?.let {
        val viewModel = fragment.viewModelFlow.value
        viewModel.uploadImage(
            file = file,
            optionId = fragment.selectedOptionId,
            part = ColorUtils.createMultipart(file, file.name, SelectionChangeLambda(fragment, 0)),
            fileName = file.name
        )
        fragment.binding!!.optionsView.setFile(file, null, optionId = fragment.selectedOptionId)
    }
}
