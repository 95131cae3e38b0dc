/*
 * Shows a sheet for reporting a comment. It is bound to an AllCommentsViewModel from another
 * ViewModelStoreOwner, not from itself, so the report's result arrives as that shared model's
 * events. initViews fills the texts from the app's language words and wires the button to
 * ClickDispatcher. bindViews then reacts to the shared model's events.
 */
package com.elmerio.features.store.allComments.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.adapters.ClickDispatcher
import app.allcomments.ReportCommentArgument
import com.elmerio.App
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.allComments.AllCommentsViewModel
import databinding.ReportCommentSheetBinding
import events.MessageEvent
import kotlinx.coroutines.launch

/** The sheet to report a comment ("comment_id"): its button reports it, the answer's message shows, then the sheet closes. */
class ReportCommentSheetFragment : BaseBottomSheetFragment<ReportCommentSheetBinding, AllCommentsViewModel>() {
    /**
     * The owner is whatever ReportCommentArgument(this, 1) returns, cast to ViewModelStoreOwner;
     * the cast throws if it is anything else.
     */
    val viewModelDelegate = viewModels<AllCommentsViewModel>({ ReportCommentArgument(this, 1)() as ViewModelStoreOwner })

    override val viewModel: AllCommentsViewModel by viewModelDelegate

    val commentIdDelegate = lazy(ReportCommentArgument(this, 0))

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ReportCommentSheetBinding.inflate(inflater, container, false)

    override fun initViews() {
        val words = (requireContext().applicationContext as App).component.languageWords().blocks.comments
        binding!!.tvTitle.text = words["report_title"]
        binding!!.btnReport.text = words["report"]
        binding!!.btnReport.setOnClickListener(ClickDispatcher(this, 16))
    }

    override fun bindViews() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Every event from the shared model closes the sheet, with a toast first only for a
            // MessageEvent that carries a non-null message. The collector runs in the view's
            // lifecycle scope, so it stops once the sheet's view is gone.
            viewModel.events.collect { event ->
                (event as? MessageEvent)?.message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
                dismiss()
            }
        }
    }
}
