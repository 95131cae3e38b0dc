/*
 * Binds the rating details screen. Its views fall into two sets: a rating set (stepper, store and
 * shipping forms, product list) and a rated set (second stepper, edit-days text, store and
 * shipping reviews, rated product list, done state). Progress, support links, upload, stepper
 * navigation and footer views sit alongside both sets. bind wraps the four included sub-layouts in
 * their own bindings. setRating stores the rating and calls invalidateAll, which pushes the store
 * and shipping feedback into the two review bindings.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.elmerio.R
import com.elmerio.features.store.ratingDetails.subControllers.StepperView
import com.elmerio.models.LanguageWords
import com.elmerio.models.OrderDetailsRating
import com.elmerio.views.EmptyStateView
import com.elmerio.views.SupportLinksView
import com.elmerio.views.widgets.ElmerioTextWithIconView

/** Binding of layout/fragment_rating_details. */
class FragmentRatingDetailsBinding private constructor(
    override val root: LinearLayout,
    val progressBar: RoundCornerProgressBar,
    val motionLayout: MotionLayout,
    val stepperView: StepperView,
    val layoutStoreRating: RatingFormBinding,
    val layoutShippingRating: RatingFormBinding,
    val rvProducts: RecyclerView,
    val motionLayoutRated: MotionLayout,
    val ratedStepperView: StepperView,
    val tvEditAllowedDays: ElmerioTextWithIconView,
    val layoutStoreReview: RatedReviewBinding,
    val layoutShippingReview: RatedReviewBinding,
    val rvRatedProducts: RecyclerView,
    val layoutRatingDone: EmptyStateView,
    val reviewSupportLinks: SupportLinksView,
    val layoutUploading: View,
    val layoutStepperNavigation: View,
    val tvBack: ElmerioTextWithIconView,
    val tvNext: ElmerioTextWithIconView,
    val layoutFooter: View,
    val tvSend: ElmerioTextWithIconView,
) : ViewBinding {
    /**
     * Written only by setLanguageWords.
     */
    private var languageWords: LanguageWords? = null
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * Anyone can read this, but it is written only through setRating, so every change also
     * refreshes both review bindings.
     */
    var rating: OrderDetailsRating? = null
        private set

    fun setLanguageWords(words: LanguageWords?) {
        languageWords = words
    }

    /**
     * From Java this function is called bindRating. The JVM name keeps it apart from the setRating
     * name taken by the rating property's setter.
     */
    @JvmName("bindRating")
    fun setRating(rating: OrderDetailsRating?) {
        this.rating = rating
        // This must run after the assignment because invalidateAll reads this.rating. A null
        // rating still triggers it and passes null feedback to both reviews.
        invalidateAll()
    }

    /** Binds the rated store and shipping reviews again. */
    fun invalidateAll() {
        // The safe calls mean a rating without store or shipping data hands null to that review's
        // bindFeedback instead of throwing. The store and shipping reviews are refreshed
        // independently.
        layoutStoreReview.bindFeedback(rating?.store?.feedback)
        layoutShippingReview.bindFeedback(rating?.shipping?.feedback)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_rating_details, parent, attachToParent))

        /**
         * The four included sub-layouts are found by id and handed to RatingFormBinding.bind or
         * RatedReviewBinding.bind, so store and shipping share one binding class per kind. The
         * other sixteen children are direct lookups whose !! fails on any missing id.
         */
        fun bind(view: View) = FragmentRatingDetailsBinding(
            view as LinearLayout,
            view.findViewById(R.id.progress_bar)!!,
            view.findViewById(R.id.motion_layout)!!,
            view.findViewById(R.id.stepper_view)!!,
            RatingFormBinding.bind(view.findViewById(R.id.layout_store_rating)!!),
            RatingFormBinding.bind(view.findViewById(R.id.layout_shipping_rating)!!),
            view.findViewById(R.id.rv_products)!!,
            view.findViewById(R.id.motion_layout_rated)!!,
            view.findViewById(R.id.rated_stepper_view)!!,
            view.findViewById(R.id.tv_edit_allowed_days)!!,
            RatedReviewBinding.bind(view.findViewById(R.id.layout_store_review)!!),
            RatedReviewBinding.bind(view.findViewById(R.id.layout_shipping_review)!!),
            view.findViewById(R.id.rv_rated_products)!!,
            view.findViewById(R.id.layout_rating_done)!!,
            view.findViewById(R.id.review_support_links)!!,
            view.findViewById(R.id.layout_uploading)!!,
            view.findViewById(R.id.layout_stepper_navigation)!!,
            view.findViewById(R.id.tv_back)!!,
            view.findViewById(R.id.tv_next)!!,
            view.findViewById(R.id.layout_footer)!!,
            view.findViewById(R.id.tv_send)!!,
        )
    }
}
