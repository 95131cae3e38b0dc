package com.elmerio.features.store.ratingDetails.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.ratingDetails.RatingDetailsViewModel
import databinding.FragmentTabBinding

/** The sheet that confirms deleting a review ("feedback_id"). It holds what its area gives it. */
class DeleteReviewSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, RatingDetailsViewModel>() {
    var onDeleteConfirmed: (() -> Unit)? = null
    override val viewModel: RatingDetailsViewModel by viewModels()

    /** Its one button confirms the delete. */
    override fun bindViews() {
        (mBinding as? FragmentTabBinding)?.tvTitle?.run {
            setText(android.R.string.ok)
            setOnClickListener { onDeleteConfirmed?.invoke() }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
