/*
 * Copies the picked file with FileCopier and uploads the copy under the fragment's selectedFileId,
 * so that field must be set before this runs.
 */
package productoptions

import android.content.Context
import com.elmerio.features.store.productOptions.ProductOptionSheetFragment
import files.FileCopier
import java.io.File

suspend fun copyAndUploadFile(
    context: Context,
    file: File,
    fragment: ProductOptionSheetFragment,
) {
    val copiedFile = FileCopier.copy(context, file)
    val viewModel = fragment.viewModelFlow.value
    viewModel.uploadSelectedFile(
        file = copiedFile,
        fileId = fragment.selectedFileId,
        name = copiedFile.name,
    )
}
