/*
 * Lets the customer pick any file through the system content picker, then copies it into the app's
 * cache directory before handing it on. Cancelling the picker yields a null Uri, which is ignored,
 * so the sheet stays open.
 */
package com.elmerio.features.store.cart.subControllers

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.utils.ToStringUtils
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.cart.CartViewModel
import databinding.UploadImagesSheetBinding
import java.io.File

/** The sheet where a customer picks a file for a cart item; a copy of it goes to [onFileChosen]. */
class UploadImagesSheetFragment : BaseBottomSheetFragment<UploadImagesSheetBinding, CartViewModel>() {
    override val viewModel: CartViewModel by viewModels()
    var onFileChosen: ((File) -> Unit)? = null
    /**
     * Registered as a field so that it exists before the fragment is created, as the Activity
     * Result API requires.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::chosen) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = UploadImagesSheetBinding.inflate(inflater, container, false)

    override fun initViews() {
        val words = component.languageWords()
        binding!!.tvUploadTitle.text = ToStringUtils.getWord(words, "add_image")
        binding!!.btnChooseFile.text = words.common.uploader["choose_file"]
        binding!!.btnChooseFile.setOnClickListener { picker.launch("*/*") }
    }

    private fun chosen(uri: Uri) {
        // Named after the part of the Uri's last path segment that follows its last '/', or "file"
        // when there is none. A cached file with the same name is overwritten.
        val file = File(requireContext().cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "file")
        // Both streams are closed by use, even when copying throws.
        requireContext().contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use(input::copyTo) }
        onFileChosen?.invoke(file)
        dismiss()
    }
}
