/*
 * Shows one blog article from the arguments and fills the screen from that copy at once. It then
 * asks BlogArticleViewModel for the backend's copy, which handleState draws over it. Likes are
 * kept as a collection of article ids in LikedBlogsDataStore: the button toggles this article's id
 * there, and a separate collector relabels the button from whatever the store holds. Tags scroll
 * in a horizontal list and open that tag's article list; the comments button opens the comments
 * sheet for this article.
 */
package com.elmerio.features.store.blogArticle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.allcomments.PageType
import app.blogs.LikedBlogsDataStore
import app.ui.adapter.MultiTypeAdapter
import com.elmerio.R
import com.elmerio.features.store.allComments.subControllers.AllCommentsSheetFragment
import com.elmerio.models.BlogArticle
import com.elmerio.models.BlogTag
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentBlogArticleBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import utils.load

/** A blog article (the "article" argument): its picture, title, tags, text, like and comments; a tag opens its articles. */
@AndroidEntryPoint
class BlogArticleFragment : Hilt_BlogArticleFragment() {
    @Inject
    lateinit var likedBlogsDataStore: LikedBlogsDataStore

    override val viewModel: BlogArticleViewModel by viewModels()
    val tags = MultiTypeAdapter(0)
    /**
     * Read anew on each access. requireArguments() throws when there are no arguments, and a
     * missing or non-BlogArticle value fails the cast.
     */
    private val article get() = requireArguments().getSerializable("article") as BlogArticle

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBlogArticleBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val id = article.id.orEmpty()
        show(article)
        binding!!.rvTags.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.rvTags.adapter = tags
        // The click gives a position, looked up in the adapter's own items and cast to BlogTag.
        tags.callback = { position: Int ->
            val tag = tags.items[position] as BlogTag
            navigate(R.id.blogsByTagFragment, bundleOf("tag_id" to tag.id, "title" to tag.name))
        }
        binding!!.btnComments.setOnClickListener {
            AllCommentsSheetFragment().apply {
                // A null article id became "" above, and toLongOrNull turns that, or any
                // non-numeric id, into a null itemId.
                arguments = bundleOf("itemId" to id.toLongOrNull(), "arg_title" to article.title, "page_type" to PageType.Blog.name)
            }.show(childFragmentManager, "AllCommentsSheetFragment")
        }
        binding!!.btnLike.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // Toggles by reading the stored ids once: with ids "3" and "7", id "7" saves just
                // "3", while id "5" saves "3", "7" and "5". The label is not set here; the
                // collector below updates it when the store emits.
                val ids = likedBlogsDataStore.likedBlogsFlow().first().orEmpty()
                likedBlogsDataStore.saveLikedBlogs(if (id in ids) ids - id else ids + id)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            likedBlogsDataStore.likedBlogsFlow().collect { binding?.btnLike?.text = if (id in it.orEmpty()) "Liked" else "Like" }
        }
        // load does nothing once the view model already holds an article, so a rebuilt view keeps
        // the fetched copy instead of asking again.
        viewModel.load(id)
    }

    override fun handleState(state: Any?) {
        (state as? BlogArticle)?.let(::show)
    }

    private fun show(article: BlogArticle) {
        binding!!.tvTitle.text = article.title
        binding!!.tvContent.text = article.content
        binding!!.ivImage.load(article.image)
        tags.updateData(article.tags.orEmpty())
    }
}
