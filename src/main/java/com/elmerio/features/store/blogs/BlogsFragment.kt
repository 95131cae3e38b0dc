/*
 * Lists blog articles vertically, loading them page by page through BlogsViewModel.loadMore with
 * an optional tag filter taken from the arguments. Each state is the whole list loaded so far, so
 * handleState replaces the adapter's contents rather than appending to them. Being open, it is
 * extended by BlogsByTagFragment, which swaps in its own view model.
 */
package com.elmerio.features.store.blogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import blog.BlogAdapter
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.models.BlogArticle
import databinding.FragmentBlogsBinding

/** The store's blog articles under the "title" argument (of the "tag_id" argument's tag when set); a card opens its article, the end of the list the next page. */
open class BlogsFragment : BaseFragment<FragmentBlogsBinding, BlogsViewModel>() {
    override val viewModel: BlogsViewModel by viewModels()
    val adapter = BlogAdapter()
    /**
     * getLong gives 0 for a missing key, so 0 means no tag and becomes null.
     */
    private val tagId get() = arguments?.getLong("tag_id")?.takeIf { it != 0L }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBlogsBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding!!.tvTitle.text = arguments?.getString("title")
        adapter.onArticleClick = { navigate(R.id.blogArticleFragment, bundleOf("article" to it)) }
        binding!!.rvBlogs.layoutManager = LinearLayoutManager(requireContext())
        binding!!.rvBlogs.adapter = adapter
        binding!!.rvBlogs.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                // Fires on every scroll event once the list cannot move further down. loadMore
                // ignores calls while a page is loading or after the last page.
                if (!list.canScrollVertically(1)) viewModel.loadMore(tagId)
            }
        })
        // Each call asks for the page after the last one loaded.
        viewModel.loadMore(tagId)
    }

    override fun handleState(state: Any?) {
        @Suppress("UNCHECKED_CAST")
        (state as? List<BlogArticle>)?.let { adapter.items.clear(); adapter.items.addAll(it); adapter.notifyDataSetChanged() }
    }
}
