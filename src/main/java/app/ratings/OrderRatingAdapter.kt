/*
 * Shows one row per product of an order's rating form, each with a rating bar, feedback text,
 * attached images, and add, edit or delete actions. setItems and setData replace the whole list
 * and redraw it. onBindViewHolder hands the adapter's callbacks to each OrderRatingViewHolder and
 * sends action clicks through attachmentCallback, which the init block wires to the onEdit,
 * onDelete and onRateClick lambdas. The expanded state is kept on each model, so it survives
 * rebinding, and getSubmittedRatings reads back the products with a nonzero rating.
 */
package app.ratings

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import callbacks.AttachmentCallback
import callbacks.ImageCallback
import callbacks.RatingCallback
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.elmerio.models.LanguageWords
import com.elmerio.models.OrderDetailsRating.RatingProductModel
import databinding.RatingItemBinding
import holders.OrderRatingViewHolder
import language.getWord
import app.di.DimensionUnit
import utils.isRtl
import utils.setCornerRadius
import utils.setOnSingleClickListener
import utils.setRatingExpression
import utils.toPixels

class OrderRatingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setItems copies the elements of newItems into this list, so later changes to the caller's
     * list do not reach the rows until the next set.
     */
    private var items = ArrayList<RatingProductModel>()
    var ratingCallback: RatingCallback? = null
    var attachmentCallback: AttachmentCallback? = null
    private var languageWords = LanguageWords()
    /**
     * Every setItems call overwrites this; setData passes back the current value, so it leaves it
     * unchanged.
     */
    var canEditRatings = false
    var imageCallback: ImageCallback? = null

    /**
     * The whole list is swapped, so every row is redrawn instead of being diffed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(
        languageWords: LanguageWords,
        newItems: ArrayList<RatingProductModel>,
        canEditRatings: Boolean
    ) {
        this.languageWords = languageWords
        this.canEditRatings = canEditRatings
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /** The products of the rating form; their images come with their feedback, so [canUploadImages] changes no row. */
    fun setData(languageWords: LanguageWords, newItems: List<RatingProductModel>?, canUploadImages: Boolean) =
        setItems(languageWords, ArrayList(newItems.orEmpty()), canEditRatings)

    /** The products the customer has rated, null while none is. */
    fun getSubmittedRatings() = items.filter { (it.feedback?.rating ?: 0f) != 0f }.ifEmpty { null }

    override fun getItemCount() = items.size
    /**
     * Uses the hash of the product id, or else the position, since an Int's hash is its own value;
     * for example, row 3 with no product gets id 3.
     */
    override fun getItemId(position: Int): Long {
        return items[position].product?.id?.hashCode()?.toLong() ?: position.hashCode()
            .toLong()
    }

    /**
     * Each position is its own view type, so a holder is never reused for a row at another
     * position.
     */
    override fun getItemViewType(position: Int) = position


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates an OrderRatingViewHolder.
        holder as OrderRatingViewHolder
        val model = items[position]
        val binding = holder.binding
        // The collapse toggle only shows for two or more products; a single row keeps whatever
        // isExpanded value its model already has.
        binding.ivCollapse.isVisible = items.size > 1
        binding.ivCollapse.setOnClickListener {
            model.isExpanded = !model.isExpanded
            // Rebinds just this row, so the expanded-state block near the end of this method
            // applies the flipped value.
            notifyItemChanged(position)
        }
        // The callbacks are copied on every bind, so replacing them on the adapter only reaches a
        // row when it is next bound.
        holder.attachmentCallback = attachmentCallback
        holder.ratingCallback = ratingCallback
        holder.imageCallback = imageCallback

        with(binding) {
            ratingModel = model

            // Null feedback fails the canUpdate check and hides the actions. A rating of 0 counts
            // as unrated and offers only add; any other rating offers edit and delete.
            if (canEditRatings && model.feedback?.canUpdate == true) {
                layoutActions.isVisible = true
                tvAddRating.isVisible =
                    model.feedback?.rating == 0F
                tvEditRating.isVisible =
                    model.feedback?.rating != 0F
                tvDeleteRating.isVisible =
                    model.feedback?.rating != 0F

            } else {
                layoutActions.isVisible = false
            }

            tvDeleteRating.setTitle(languageWords.getWord("delete") as String)
            tvEditRating.setTitle(languageWords.getWord("edit") as String)
            tvAddRating.setTitle("${languageWords.getWord("add")} ${languageWords.pages.rating["rate"]}")

            tvEditRating.setOnSingleClickListener {
                holder.attachmentCallback?.editFeedback(model)
            }

            tvDeleteRating.setOnSingleClickListener {
                holder.attachmentCallback?.deleteFeedback(model)
            }

            tvAddRating.setOnSingleClickListener {
                holder.attachmentCallback?.rateClicked(model)
            }

            // Null feedback leaves the expression text's visibility as it was from the last bind.
            if (model.feedback?.rating == 0F) {
                tvRatingExpression.isGone = true
            }
            // A null content leaves whatever text the view already holds.
            if (model.feedback?.content != null) {
                tvContent.text = model.feedback?.content
            }

            // The product image gets the same 8 dp radius, converted to pixels, on all four
            // corners.
            val cornerRadius = 8f.toPixels(DimensionUnit.DP)
            ivProductImage.setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius)

            model.feedback?.images?.let {
                // When the image adapter is still empty, the list is made visible first; either
                // way, its items are replaced with the feedback's images.
                if (holder.imageAdapter.items.size == 0) {
                    rvAttachedImages.isVisible = true
                    holder.imageAdapter.updateItems(
                        model.feedback?.images ?: arrayListOf()
                    )
                } else {
                    holder.imageAdapter.updateItems(
                        model.feedback?.images ?: arrayListOf()
                    )
                }
            } ?: run {
                // No feedback, or feedback without an image list, hides the attachments.
                rvAttachedImages.isVisible = false
            }

            model.feedback?.let {
                // Together with the zero check above, this shows the expression only for rated
                // feedback, for example a rating of 4 gives the expression for 4.
                if (it.rating != 0F) {
                    tvRatingExpression.isVisible = true
                    tvRatingExpression.setRatingExpression(it.rating, languageWords)
                }
            }
            ratingBar.gravity =
                if (isRtl()) SimpleRatingBar.Gravity.Right else SimpleRatingBar.Gravity.Left
            // The listener is cleared while the stored rating is restored, so that restoring it
            // cannot reach the listener set below and call rateClicked.
            ratingBar.setOnRatingBarChangeListener(null)
            model.feedback?.let {
                ratingBar.rating = it.rating
            }

            // A change by the user expands the row, shows the expression for the new value and
            // reports through rateClicked; the new value is not written into model.feedback here.
            ratingBar.setOnRatingBarChangeListener(
                SimpleRatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    model.isExpanded =
                        true
                    tvRatingExpression.isVisible = true
                    tvRatingExpression.setRatingExpression(
                        rating,
                        languageWords
                    )
                    holder.attachmentCallback?.rateClicked(model)
                })

            // isExpanded is flipped by ivCollapse and forced to true by a rating change, and
            // ivCollapse's text switches with it.
            if (model.isExpanded) {
                binding.layoutProductRating.visibility =
                    View.VISIBLE
                binding.ivCollapse.text = "\uf1af"
            } else {
                binding.layoutProductRating.visibility = View.GONE
                binding.ivCollapse.text = "\uea13"
            }

            tvDeleteRating.setTitle(languageWords.getWord("delete") as String)
            tvEditRating.setTitle(languageWords.getWord("edit") as String)
            tvAddRating.setTitle("${languageWords.getWord("add")} ${languageWords.pages.rating["rate"]}")

            tvEditRating.setOnSingleClickListener {
                holder.attachmentCallback?.editFeedback(model)
            }

            tvDeleteRating.setOnSingleClickListener {
                holder.attachmentCallback?.deleteFeedback(model)
            }

            tvAddRating.setOnSingleClickListener {
                holder.attachmentCallback?.rateClicked(model)
            }
        }
    }

    /**
     * Whatever the viewType, every row inflates the same RatingItemBinding.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        OrderRatingViewHolder(
            RatingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    /**
     * These back attachmentCallback; a handler left null makes its click do nothing.
     */
    var onEdit: ((RatingProductModel) -> Unit)? = null
    var onDelete: ((RatingProductModel) -> Unit)? = null
    var onRateClick: ((RatingProductModel) -> Unit)? = null

    init {
        // Set at construction, so attachmentCallback is non-null unless a caller replaces it. The
        // lambdas are read at click time, so they can be assigned after the rows are bound.
        attachmentCallback = object : AttachmentCallback {
            override fun editFeedback(model: RatingProductModel) { onEdit?.invoke(model) }
            override fun deleteFeedback(model: RatingProductModel) { onDelete?.invoke(model) }
            override fun rateClicked(model: RatingProductModel) { onRateClick?.invoke(model) }
        }
    }
}
