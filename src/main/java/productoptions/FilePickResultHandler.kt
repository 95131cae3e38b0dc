/*
 * Receives file picker results and passes them to coroutine jobs in the fragment's lifecycle
 * scope. Intent results go through copyAndUploadFile, and plain uris go through
 * uploadSelectedFile.
 */
package productoptions

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.elmerio.features.store.productOptions.ProductOptionSheetFragment
import kotlinx.coroutines.launch
import utils.FileUtils

// Type 0 handles an activity result carrying an intent, any other type a picked content uri
class FilePickResultHandler(
    private val fragment: ProductOptionSheetFragment,
    private val type: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(o: Any?) {
        when (type) {
            0 -> {
                // A cancelled pick, or a result with no data uri, ends here without an upload.
                val data = (o as ActivityResult).data?.data ?: return
                // A fragment that is no longer attached to a context also drops the result.
                val context = fragment.context ?: return
                val file = FileUtils.getFile(context, data)
                fragment.lifecycleScope.launch { copyAndUploadFile(context, file, fragment) }
            }
            else -> {
                // A null uri, such as from a dismissed picker, starts no upload.
                val uri = o as Uri?
                if (uri != null) fragment.lifecycleScope.launch { uploadSelectedFile(fragment, uri) }
            }
        }
    }
}
