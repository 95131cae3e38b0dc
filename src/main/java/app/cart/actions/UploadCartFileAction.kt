/*
 * Uploads a file to the cart repository with its name and given size, and passes the resulting
 * flow to handleRequest with result handler 8.
 */
package app.cart.actions

import com.elmerio.features.store.cart.CartViewModel
import kotlinx.coroutines.CoroutineScope
import java.io.File

class UploadCartFileAction(
    private val viewModel: CartViewModel,
    private val file: File,
    private val fileName: String,
    private val size: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The fourth upload argument is always null in this call.
        viewModel.handleRequest(viewModel.cartRepository.uploadImage(file, fileName,  size,null, ), CartResultHandler(viewModel, 8))
    }
}
