package com.elmerio.features.store.allComments.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.allcomments.PageType
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.allComments.AllCommentsViewModel
import databinding.FragmentTabBinding

/** The comments sheet of a product, a blog article or the store. It holds what its area gives it. */
class AllCommentsSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, AllCommentsViewModel>() {
    override val viewModel: AllCommentsViewModel by viewModels()

    val targetId: Lazy<Any?> = lazy { TODO("S-comments: the commented item's id from the arguments") }

    var selectedSort: Any? = null

    fun pageType(): PageType = TODO("S-comments: the commented page's type from the arguments")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
