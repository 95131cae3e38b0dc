package com.elmerio.features.store.allComments.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.allComments.AllCommentsViewModel
import databinding.FragmentTabBinding

/** The sheet to report a comment. It holds what its area gives it. */
class ReportCommentSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, AllCommentsViewModel>() {
    override val viewModel: AllCommentsViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)

    val viewModelDelegate = lazy { viewModel }

    val commentIdDelegate = lazy { arguments?.getLong("comment_id") ?: 0L }
}
