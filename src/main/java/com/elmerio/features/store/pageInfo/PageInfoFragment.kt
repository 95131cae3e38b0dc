/*
 * The view model publishes the page as state and its comments as an event. handleState sets the
 * title and loads the content HTML into the web view. handleEvent either shows a message or
 * rebuilds the comment rows. setupViews labels the show-all link and shows the send cell only when
 * the settings allow store comments. On send, it checks the login before dispatching the text.
 */
package com.elmerio.features.store.pageInfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.adapters.ClickDispatcher
import app.callbacks.DispatchLambda
import app.di.SettingsManager
import com.elmerio.bases.BaseFragment
import com.elmerio.models.Comments
import com.elmerio.models.ResponseModel
import com.elmerio.models.StorePage
import databinding.CommentItemBinding
import databinding.FragmentPageInfoBinding
import events.MessageEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A page of the store's information ("page_id"), with its comments: its title and content, its comments, "All comments"
 * (the comments sheet) and the send cell (a guest's send opens the login unless the settings let guests comment).
 */
class PageInfoFragment : BaseFragment<FragmentPageInfoBinding, PageViewViewModel>() {
    override val viewModel: PageViewViewModel by viewModels()

    /**
     * An absent "page_id" becomes an empty string, which is what is then loaded.
     */
    fun pageId(): String = requireArguments().getString("page_id").orEmpty()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentPageInfoBinding.inflate(inflater, container, false)

    val languageWords get() = component.languageWords()

    override fun setupViews() {
        val binding = binding!!
        // Throws ClassCastException if the provider gives anything other than a SettingsManager.
        val settings = component.settingsManagerProvider.get() as SettingsManager
        binding.tvShowAll.text = languageWords.blocks.comments["show_all"]
        binding.tvShowAll.setOnClickListener(ClickDispatcher(this, 18))
        val cell = binding.sendCommentCell
        // When store comments are off the whole cell is hidden, so neither sending nor signing in
        // is reachable from it.
        cell.visibility = if (settings.allowsStoreComments()) View.VISIBLE else View.GONE
        cell.argOnSignClick = ::showLogin
        cell.argOnSendFeedbackClicked = { text ->
            viewLifecycleOwner.lifecycleScope.launch {
                // observeLogin().first() reads the login state once. A signed-in user, or any user
                // when guest comments are allowed, sends the text; everyone else is shown the
                // login.
                if (cell.userDataStore.observeLogin().first() || settings.allowsGuestComments()) DispatchLambda(8, cell, this@PageInfoFragment)(text) else showLogin()
            }
        }
        viewModel.loadPage(pageId())
    }

    override fun handleState(state: Any?) {
        val page = state as? StorePage ?: return
        val binding = binding ?: return
        binding.tvTitle.text = page.title
        binding.webView.loadHtml(page.content.orEmpty())
    }

    /** The page's comments, each its author, date and text; a sent comment's message. */
    override fun handleEvent(event: Any) {
        // A message ends the handling here; every other event is tried as a comments response.
        if (event is MessageEvent) return showMessage(event.message)
        // Anything that is not a ResponseModel whose data is a list is ignored, and entries that
        // are not Comments are dropped.
        val comments = ((event as? ResponseModel<*>)?.data as? List<*>)?.filterIsInstance<Comments>() ?: return
        val list = binding?.commentsList ?: return
        // Old rows are removed first, so a reload replaces the comments instead of adding
        // duplicates.
        list.removeAllViews()
        comments.forEach { comment ->
            val row = CommentItemBinding.inflate(layoutInflater, list, true)
            row.tvName.text = comment.name
            row.tvDate.text = comment.date
            row.tvComment.text = comment.comment
        }
    }
}
