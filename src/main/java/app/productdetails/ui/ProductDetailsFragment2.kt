/*
 * Binds the product details screen. bind fills the details container with the description rendered
 * from HTML and the comments container with one text per comment, and it labels and wires the
 * add-to-cart button. The secondary constructor also sets the showMore and showInstallments flags.
 * The many callback and action fields are held for callers to set; bind itself reads none of them.
 */
package app.productdetails.ui

import android.text.Html
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchLambda
import app.datastore.LikedCommentsDataStore
import callbacks.ActionCallback
import callbacks.ClickCallback
import callbacks.ItemCallback
import callbacks.OptionsCallback
import callbacks.UploadFileCallback
import com.elmerio.models.LanguageWords
import kotlin.jvm.internal.Lambda
import com.elmerio.models.ProductDetails
import databinding.ProductDetailsBinding

/** The product details of the new design, with its Details and Comments tabs' containers. */
class ProductDetailsFragment2(val binding: ProductDetailsBinding) : RecyclerView.ViewHolder(binding.root) {
    val detailsTag = "details"
    val commentsTag = "comments"
    var enabled = false
    var onAvailabilityChange: ((ArrayList<ProductDetails.MetaDataItem>) -> Unit)? = null

    var onActionClick: (() -> Unit)? = null

    var showMore = false
    var showInstallments = false

    /**
     * The one-argument constructor leaves showMore and showInstallments false; this one sets both
     * after delegating to it.
     */
    constructor(binding: ProductDetailsBinding, showMore: Boolean, showInstallments: Boolean) : this(binding) {
        this.showMore = showMore
        this.showInstallments = showInstallments
    }

    var onReload: ClickCallback? = null
    var optionsCallback: OptionsCallback? = null
    var onSelect: ActionCallback? = null
    var productSelectedCallback: ActionCallback? = null
    var uploadImageCallback: ActionCallback? = null
    var onSectionClick: ClickCallback? = null
    var commentsCallback: ActionCallback? = null
    var reviewsCallback: ActionCallback? = null
    var sendFeedbackCallback: ActionCallback? = null
    var onRefresh: ClickCallback? = null
    var pendingAction: Lambda<*>? = null
    var onDismiss: DispatchLambda? = null
    var colorCallback: ui.ColorCallback? = null
    var uploadFileCallback: UploadFileCallback? = null
    var selectColorCallback: ItemCallback? = null
    var onClick: ActionCallback? = null
    var detailsSectionSecondaryCallback: ActionCallback? = null
    var optionsAction: Lambda<*>? = null
    var optionsResultAction: Lambda<*>? = null
    var optionsStateAction: Lambda<*>? = null
    var optionsViewAction: Lambda<*>? = null
    var optionsUpdateAction: Lambda<*>? = null
    var optionsSelectionAction: Lambda<*>? = null
    var optionsRefreshAction: Lambda<*>? = null

    /** Shows the product's description under Details and its comments under Comments. */
    fun bind(product: ProductDetails, allowComments: Boolean, words: LanguageWords, likedComments: LikedCommentsDataStore, showRatings: Boolean, showReviews: Boolean) {
        val details = binding.containerDetails
        // Both containers are emptied first, so binding again, as when the holder is recycled,
        // doesn't stack views from an earlier product.
        details.removeAllViews()
        // trim drops leading and trailing whitespace, such as the line breaks that rendered block
        // elements leave at the end; a null description gives an empty text.
        details.addView(TextView(details.context).apply { text = Html.fromHtml(product.description.orEmpty(), Html.FROM_HTML_MODE_COMPACT).trim() })
        binding.btnAddToCart.text = words.pages.cart["add_to_cart"]
        binding.btnAddToCart.setOnClickListener(app.adapters.ClickDispatcher(this, 24))
        val comments = binding.commentsContainer
        comments.removeAllViews()
        // A null comments list adds nothing; a comment with name Guest and text Nice shows "Guest:
        // Nice", and null parts show as empty.
        product.comments.orEmpty().forEach { comments.addView(TextView(comments.context).apply { text = "${it.name.orEmpty()}: ${it.comment.orEmpty()}" }) }
    }
}
