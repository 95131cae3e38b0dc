/*
 * A bottom sheet of comments for a product, blog article or page. initViews reads the arguments,
 * adds a button for each sort option and loads language settings and the rating breakdown. It then
 * starts the first load. bindViews joins the view model's state with the stored liked ids and
 * rebuilds the rows whenever either changes. It also shows the view model's messages as toasts.
 * Liking, reporting, sending and the image slider go through the helpers called from each row and
 * button.
 */
package com.elmerio.features.store.allComments.subControllers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.adapters.ClickDispatcher
import app.allcomments.LoadLanguageSettingsAction
import app.allcomments.OpenImageSliderLambda
import app.allcomments.PageType
import app.allcomments.RatingBreakdownUpdater
import app.allcomments.SortOptionsProvider
import app.allcomments.ToggleCommentLikeAction
import app.callbacks.DispatchLambda
import app.datastore.LikedCommentsDataStore
import app.di.SettingsManager
import app.repository.SchemaRepository
import app.repository.UserRepository
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.store.allComments.AllCommentsViewModel
import com.elmerio.models.Comments
import com.elmerio.models.LanguageWords
import com.elmerio.models.ProductDetails
import com.elmerio.models.ResponseModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.CommentItemBinding
import databinding.CommentsBinding
import events.MessageEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import util.Extensions
import utils.load

/**
 * The comments sheet of a product ("is_product"), a blog article ("page_type" Blog) or a page: the comments of "itemId"
 * under "arg_title", sorted, liked, reported; the send cell and the rating breakdown as the settings allow.
 */
@AndroidEntryPoint
class AllCommentsSheetFragment : Hilt_AllCommentsSheetFragment() {
    override val viewModel: AllCommentsViewModel by viewModels()

    @Inject
    lateinit var languageDataStore: SchemaRepository

    @Inject
    lateinit var userDataStore: UserRepository

    @Inject
    lateinit var likedCommentsDataStore: LikedCommentsDataStore

    @Inject
    lateinit var settingsManager: SettingsManager

    /** The commented item's id: a Long, or a String for a page. */
    val targetId: Lazy<Any?> = lazy {
        // A lazy value is computed once, on first use, from the arguments present then.
        val id = arguments?.get("itemId")
        // Pages keep a String id; other types need a number, so itemId 42 stored as an Int becomes
        // 42L, and a non-number gives null.
        if (pageType() == PageType.Store) id?.toString() else (id as? Number)?.toLong()
    }

    /** The chosen sort's key. */
    var selectedSort: String? = "latest"

    /** The product, for its rating summary ("product_details"). */
    val productDetails = MutableStateFlow<ProductDetails?>(null)

    /**
     * "page_type" must exactly match a PageType name or valueOf throws IllegalArgumentException.
     * Without it, "is_product" true gives Product and anything else gives Store; for example
     * "Blog" gives Blog.
     */
    fun pageType(): PageType = arguments?.getString("page_type")?.let(PageType::valueOf)
        ?: if (arguments?.getBoolean("is_product") == true) PageType.Product else PageType.Store

    fun languageWords(): LanguageWords = component.languageWords()

    fun languageSettingsState() = binding!!.layoutLanguageSettings

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = CommentsBinding.inflate(inflater, container, false)

    override fun initViews() {
        val binding = binding!!
        productDetails.value = arguments?.getParcelableCompat("product_details")
        binding.tvTitle.text = arguments?.getString("arg_title")
        binding.btnClose.text = languageWords().common.elements["close"]

        binding.btnClose.setOnClickListener(ClickDispatcher(this, 15))
        SortOptionsProvider(this)().forEach { option ->
            binding.sortOptions.addView(TextView(requireContext()).apply {
                text = option.label
                setPadding(0, 0, 24, 0)
                // Tapping a sort option stores its key and reloads with it; the list is not
                // otherwise reset.
                setOnClickListener { selectedSort = option.key; load() }
            })
        }
        // These steps run in order in the view's scope: language settings first, then the rating
        // breakdown, then the settings layout copies the send cell's visibility at that moment.
        viewLifecycleOwner.lifecycleScope.launch {
            LoadLanguageSettingsAction(this@AllCommentsSheetFragment).invoke()
            RatingBreakdownUpdater(binding, this@AllCommentsSheetFragment).invoke()
            binding.layoutLanguageSettings.root.visibility = binding.sendCommentCell.visibility
        }
        setupSheetHeight(true)
        // The first load uses "latest" unless a sort option was already tapped.
        load()
    }

    override fun bindViews() {
        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits again when either side changes, so a changed liked set relabels the
            // rows without another request.
            combine(viewModel.state, likedCommentsDataStore.likedCommentIds()) { state, liked -> state to liked }.collect { (state, liked) ->
                val comments = (state as? ResponseModel<*>)?.data as? List<*> ?: return@collect
                // Only Comments elements are kept; states that are not a list are skipped above.
                showComments(comments.filterIsInstance<Comments>(), liked)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Events other than MessageEvent, and messages that are null, show nothing.
            viewModel.events.collect { event -> (event as? MessageEvent)?.message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() } }
        }
    }

    override fun handleAction(action: Any) {
        // Errors are shown as toasts instead of being passed to the base handling.
        if (action is ApplicationError) Toast.makeText(requireContext(), action.message, Toast.LENGTH_LONG).show() else super.handleAction(action)
    }

    /**
     * The view model keeps the type, id and sort it is given, so its reload repeats this same
     * request.
     */
    private fun load() = viewModel.loadComments(pageType(), targetId.value, selectedSort)

    /** Each comment: its author, date, text and images (a tap opens the slider), its likes and report. */
    private fun showComments(comments: List<Comments>, liked: Collection<Long>) {
        // Returns quietly once the view is gone.
        val list = binding?.commentsList ?: return
        val words = languageWords().blocks.comments
        // All rows are removed first, so each new emission rebuilds the list without duplicates.
        list.removeAllViews()
        comments.forEach { comment ->
            val row = CommentItemBinding.inflate(layoutInflater, list, true)
            row.tvName.text = comment.name
            row.tvDate.text = comment.date
            row.tvComment.text = comment.comment
            comment.images.orEmpty().forEach { url ->
                row.imagesList.addView(ImageView(requireContext()).apply {
                    // Each thumbnail is 160 by 160 pixels.
                    layoutParams = ViewGroup.LayoutParams(160, 160)
                    load(url)
                    // The slider gets all of the comment's images, whichever thumbnail was tapped.
                    setOnClickListener { OpenImageSliderLambda(this@AllCommentsSheetFragment)(ArrayList(comment.images.orEmpty())) }
                })
            }
            // For example, a liked comment with null likesCount shows the "liked" word followed by
            // (0); a missing word shows an empty label.
            row.btnLike.text = "${words[if (comment.id in liked) "liked" else "like"].orEmpty()} (${comment.likesCount ?: 0})"
            row.btnLike.setOnClickListener { viewLifecycleOwner.lifecycleScope.launch { ToggleCommentLikeAction(this@AllCommentsSheetFragment, comment).invoke() } }
            row.btnReport.text = words["report"]
            row.btnReport.setOnClickListener {
                // The report sheet is a child of this sheet and receives only the comment's id.
                ReportCommentSheetFragment().apply { arguments = bundleOf("comment_id" to comment.id) }.show(childFragmentManager, "ReportCommentSheetFragment")
            }
        }
    }

    /** Sends the typed comment for this sheet's page type. */
    fun approveBtnClick() {
        val cell = binding!!.sendCommentCell
        // The comment field's current text is passed as a plain string.
        DispatchLambda(5, cell, this).invoke(cell.binding.commentEdit.text.toString())
    }

    /** Leaves the comment field, hiding the keyboard. */
    fun unfocusLanguage() {
        // Returns when the view or the send cell is gone.
        val edit = binding?.sendCommentCell?.binding?.commentEdit ?: return
        Extensions.hideKeyboard(edit)
        // Focus is cleared after the keyboard is hidden.
        edit.clearFocus()
    }
}
