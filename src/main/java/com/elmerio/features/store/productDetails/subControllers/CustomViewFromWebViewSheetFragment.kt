/*
 * Shows a web page in a sheet. getInstance puts the title and url into the arguments and keeps the
 * dismiss callback on the instance, initViews shows them, and onDismiss runs the callback after
 * every close. Paired with DismissBottomSheetCallback, closing this sheet also closes the sheet
 * that opened it.
 */
package com.elmerio.features.store.productDetails.subControllers

import databinding.MoreProductDetailsSheetBinding
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.EmptyViewModel

/** A web page outside the store, under its title, in a sheet; closing it runs its dismiss callback. */
class CustomViewFromWebViewSheetFragment : BaseBottomSheetFragment<MoreProductDetailsSheetBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()

    /**
     * Held only in memory, not in the arguments, so a sheet the system recreates comes back
     * without it.
     */
    private var dismissCallback: DismissBottomSheetCallback? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MoreProductDetailsSheetBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding!!.titleTv.text = arguments?.getString("title")
        binding!!.webView.loadUrl(arguments?.getString("url").orEmpty())
        // Dismissing here also goes through onDismiss, so the callback runs for this button as for
        // any other close.
        binding!!.backBtn.setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after the base handling, for every way the dialog is dismissed.
        dismissCallback?.invoke()
    }

    companion object {
        fun getInstance(title: String?, url: String, dismissCallback: DismissBottomSheetCallback?) =
            CustomViewFromWebViewSheetFragment().apply {
                arguments = bundleOf("title" to title, "url" to url)
                this.dismissCallback = dismissCallback
            }
    }
}
