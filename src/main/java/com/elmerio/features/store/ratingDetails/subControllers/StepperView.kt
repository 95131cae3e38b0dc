/*
 * Draws a three-step progress bar for rating an order, with one step each for store, shipping and
 * products. Each step has a label, a point and connecting lines. updateRatingSteps reads an
 * OrderDetailsRating to decide which steps are left out. It hides their views, re-anchors the
 * points that remain and sets remainingSteps. updateStatus and updateRatedStepViews restyle all
 * three label/point pairs and record currentStep or currentRatedStep. nextRatedStep and
 * previousRatedStep combine remainingSteps, currentRatedStep and the stored orderDetailsRating, so
 * their results depend on updateRatingSteps and updateRatedStepViews having run first.
 */
package com.elmerio.features.store.ratingDetails.subControllers

import com.elmerio.R
import base.BaseView
import bindings.StepperViewBinding
import app.di.DimensionUnit
import app.di.DrawableUtils
import app.di.LayoutSize
import app.di.ViewUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.elmerio.models.LanguageWords
import com.elmerio.models.OrderDetailsRating
import com.elmerio.models.appArchitecture.enums.FontTypeface
import com.elmerio.views.widgets.ElmerioIcons
import com.elmerio.views.widgets.ElmerioTextView
import inflation.BindingInflater
import review.RatingStep
import review.RatingType
import rating.StepState

class StepperView(context: Context, attributeSet: AttributeSet) : BaseView(context, attributeSet, 25) {

    /**
     * Supplies the three step labels, which are read from pages.rating inside init.
     */
    lateinit var languageWords: LanguageWords
    /**
     * Written only by updateStatus and starts at RateStore; nothing else in this class reads it.
     */
    internal var currentStep: RatingStep = RatingStep.RateStore
        private set
    /**
     * Written only by updateRatedStepViews and stays null until that first call. While it is null
     * and remainingSteps is 3, previousRatedStep returns RatedShipping and nextRatedStep returns
     * null.
     */
    internal var currentRatedStep: RatingType? = null
        private set
    /**
     * Replaced by updateStatus only when that method gets a non-null value. updateRatingSteps uses
     * its own parameter and does not store it here, so the step getters see whatever updateStatus
     * last stored.
     */
    var orderDetailsRating = OrderDetailsRating()

    // Number of steps shown in the stepper (store, shipping, products)
    private var remainingSteps = 3
    var binding: StepperViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Attaching to this view makes the inflated layout's views its children, so every later
        // binding access changes what this view shows.
        binding = BindingInflater.inflate(this, inflater, true, R.layout.stepper_view) as StepperViewBinding
        layoutParams = ViewUtils.createLayoutParams(LayoutSize.FILL, LayoutSize.WRAP, 0, 0, 12)

        binding.tvFirstName.text = languageWords.pages.rating["store"]
        binding.tvSecondName.text = languageWords.pages.rating["shipping"]
        binding.tvThirdName.text = languageWords.pages.rating["products"]
    }

    /**
     * Handles only NotCompleted (outlined point with a primary stroke) and OnProgress (point
     * filled with the primary colour and highlight-coloured text). Completed falls into the empty
     * branch and leaves both views unchanged. Unlike applyStepStatusStyle, this method never sets
     * pointView.text, so a mark left by an earlier Completed styling stays visible.
     */
    fun applyStepBadgeStyle(
        state: StepState,
        textView: ElmerioTextView,
        pointView: ElmerioIcons
    ) {
        when (state) {
            StepState.NotCompleted -> {
                textView.setTextColor(ViewUtils.getColor(this, R.color.text_dark))
                pointView.background = DrawableUtils.createDrawable(
                    ViewUtils.dpToPx(1.5f),
                    ViewUtils.primaryColor(),
                    ViewUtils.toPx(180f, DimensionUnit.DP),
                    ViewUtils.getColor(this, R.color.highlight),
                    16
                )
                pointView.textSize = 16f
                pointView.setTextColor(ViewUtils.primaryColor())
                textView.typeface = DrawableUtils.getFont(context, null, FontTypeface.MEDIUM, 6)
            }

            StepState.OnProgress -> {
                textView.setTextColor(ViewUtils.getColor(this, R.color.text_dark))
                pointView.background = DrawableUtils.createDrawable(
                    0,
                    0,
                    ViewUtils.toPx(180f, DimensionUnit.DP),
                    ViewUtils.primaryColor(),
                    19
                )
                pointView.textSize = 16f
                pointView.setTextColor(ViewUtils.getColor(this, R.color.highlight))
                textView.typeface = DrawableUtils.getFont(context, null, FontTypeface.MEDIUM, 6)
            }

            else -> {}
        }
    }

    /**
     * The colour of the point's outline carries the state: gray for NotCompleted, primary for
     * OnProgress and step_done for Completed. Each case also sets the label's colour and typeface,
     * so calling this again fully overwrites the earlier look of a step.
     */
    fun applyStepStatusStyle(
        state: StepState,
        textView: ElmerioTextView,
        pointView: ElmerioIcons
    ) {
        when (state) {
            StepState.NotCompleted -> {
                textView.setTextColor(ViewUtils.getColor(this, R.color.gray_400))
                pointView.background = DrawableUtils.createDrawable(
                    ViewUtils.dpToPx(1.5f),
                    ViewUtils.getColor(this, R.color.gray_stroke),
                    ViewUtils.toPx(180f, DimensionUnit.DP),
                    ViewUtils.getColor(this, R.color.highlight),
                    16
                )
                // Clearing the text matters when a step moves back from Completed, because
                // otherwise its mark would stay in the point.
                pointView.text = ""
                pointView.textSize = 16f
                pointView.setTextColor(ViewUtils.getColor(this, R.color.gray_icon))
                textView.typeface = DrawableUtils.getFont(context, null, FontTypeface.REGULAR, 6)
            }

            StepState.OnProgress -> {
                textView.setTextColor(ViewUtils.primaryColor())
                pointView.background = DrawableUtils.createDrawable(
                    ViewUtils.dpToPx(1.5f),
                    ViewUtils.primaryColor(),
                    ViewUtils.toPx(180f, DimensionUnit.DP),
                    ViewUtils.getColor(this, R.color.highlight),
                    16
                )
                pointView.text = ""
                pointView.textSize = 16f
                pointView.setTextColor(ViewUtils.primaryColor())
                textView.typeface = DrawableUtils.getFont(context, null, FontTypeface.MEDIUM, 6)
            }

            // Only this state shows a mark in the point, at 26 instead of 16; the others clear it.
            StepState.Completed -> {
                textView.setTextColor(ViewUtils.getColor(this, R.color.black))
                pointView.background = DrawableUtils.createDrawable(
                    ViewUtils.dpToPx(1.5f),
                    ViewUtils.getColor(this, R.color.step_done),
                    ViewUtils.toPx(180f, DimensionUnit.DP),
                    ViewUtils.getColor(this, R.color.highlight),
                    16
                )
                pointView.text = "\ueb80"
                pointView.textSize = 26f
                pointView.setTextColor(ViewUtils.getColor(this, R.color.step_done))
                textView.typeface = DrawableUtils.getFont(context, null, FontTypeface.MEDIUM, 6)
            }
        }
    }

    /**
     * Works out, for each step, whether it is left out. With isFullRating, a step is left out when
     * it has no feedback, and products are left out when the list is null or empty. Otherwise
     * store is shown when testimonials are enabled or store feedback exists. Shipping is shown
     * when shipping is enabled with a company, or when shipping feedback exists. Products are
     * shown when products are enabled or the list is non-empty. Example: not full,
     * testimonialsEnabled true, shippingEnabled false, no shipping feedback, productsEnabled
     * false, empty list gives store only and remainingSteps 1.
     */
    fun updateRatingSteps(orderDetailsRating: OrderDetailsRating, isFullRating: Boolean) {
        // The counter is reset before it is decremented, so repeated calls count from 3 each time
        // instead of carrying over the last result.
        remainingSteps = 3
        var isStoreLeft = true
        var isShippingLeft = true
        var isProductsLeft = true
        if (isFullRating) {
            isStoreLeft = orderDetailsRating.store?.feedback == null
            isShippingLeft = orderDetailsRating.shipping?.feedback == null
            isProductsLeft = if (orderDetailsRating.products.isNullOrEmpty()) true else false
        } else {
            if (!orderDetailsRating.testimonialsEnabled) {
                isStoreLeft = orderDetailsRating.store?.feedback == null
            } else {
                isStoreLeft = false
            }
            if (orderDetailsRating.shippingEnabled && orderDetailsRating.shipping?.company != null) {
                isShippingLeft = false
            } else {
                isShippingLeft = orderDetailsRating.shipping?.feedback == null
            }
            if (!orderDetailsRating.productsEnabled) {
                isProductsLeft = if (orderDetailsRating.products.isNullOrEmpty()) true else false
            } else {
                isProductsLeft = false
            }
        }

        if (isStoreLeft) {
            remainingSteps--
        }
        if (isShippingLeft) {
            remainingSteps--
        }
        if (isProductsLeft) {
            remainingSteps--
        }

        // This method only ever hides mainView; no branch here makes it visible again.
        if (remainingSteps == 0) binding.mainView.visibility = View.GONE

        binding.tvFirstName.visibility = if (isStoreLeft) View.GONE else View.VISIBLE
        binding.tvSecondName.visibility = if (isShippingLeft) View.GONE else View.VISIBLE
        binding.tvThirdName.visibility = if (isProductsLeft) View.GONE else View.VISIBLE

        binding.firstPointView.visibility = if (isStoreLeft) View.GONE else View.VISIBLE
        binding.secondPointView.visibility = if (isShippingLeft) View.GONE else View.VISIBLE
        binding.thirdPointView.visibility = if (isProductsLeft) View.GONE else View.VISIBLE

        // The first line is shown only when store is shown and at least one later step is shown.
        // The second line is shown only when both shipping and products are shown.
        binding.firstLine.visibility =
            if (isStoreLeft || (isShippingLeft && isProductsLeft)) View.GONE else View.VISIBLE
        binding.secondLine.visibility =
            if (isShippingLeft || isProductsLeft) View.GONE else View.VISIBLE

        // Re-link the remaining points so the stepper stays aligned when steps are hidden
        if (isShippingLeft && !isStoreLeft && !isProductsLeft) {
            // Covers the case where store and products are shown and shipping is left out. It
            // links firstLine to thirdPointView with an 8dp margin, closing the gap left by the
            // hidden second point.
            ViewUtils.connectConstraint(
                binding.mainView,
                binding.firstLine.id,
                binding.thirdPointView.id,
                ConstraintSet.END,
                ConstraintSet.START,
                ViewUtils.dpToPx(8f)
            )
        }
        // Covers the case where shipping and products are shown and store is left out. It anchors
        // the second point to the parent's start, where the hidden first point used to sit.
        if (isStoreLeft && !isShippingLeft && !isProductsLeft) {
            ViewUtils.connectConstraint(
                binding.mainView,
                binding.secondPointView.id,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                ConstraintSet.START,
                0
            )
        }
        // Covers the case where only store is shown, by anchoring the first point to the parent's
        // end.
        if (!isStoreLeft && isShippingLeft && isProductsLeft) {
            ViewUtils.connectConstraint(
                binding.mainView,
                binding.firstPointView.id,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                ConstraintSet.END,
                0
            )
        }
        // Covers the case where only products are shown, by anchoring the third point to the
        // parent's start.
        if (!isProductsLeft && (isShippingLeft && isStoreLeft)) {
            ViewUtils.connectConstraint(
                binding.mainView,
                binding.thirdPointView.id,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                ConstraintSet.START,
                0
            )
        }
        // Covers the case where store and shipping are shown and products are left out. It anchors
        // the second point to the parent's end.
        if (!isShippingLeft && !isStoreLeft && isProductsLeft) {
            ViewUtils.connectConstraint(
                binding.mainView,
                binding.secondPointView.id,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                ConstraintSet.END,
                0
            )
        }
        // When all three steps are shown, the first and third points get the shares 0.3 and 0.7.
        // Every other combination falls to the else branch and gives both points 0.5.
        if (!isProductsLeft && !isStoreLeft && !isShippingLeft) {
            ViewUtils.minWidthPercent(
                binding.mainView,
                binding.thirdPointView.id,
                0.7f,
                0
            )
            ViewUtils.minWidthPercent(
                binding.mainView,
                binding.firstPointView.id,
                0.3f,
                0
            )
        } else {
            ViewUtils.minWidthPercent(
                binding.mainView,
                binding.thirdPointView.id,
                0.5f,
                0
            )
            ViewUtils.minWidthPercent(
                binding.mainView,
                binding.firstPointView.id,
                0.5f,
                0
            )
        }
    }

    /**
     * Passing null keeps the orderDetailsRating stored earlier. isProductsRated is false for a
     * null list and true for an empty one. Otherwise it is true only when every product has
     * feedback. Example: products [a with feedback, b without] makes all() return false, so the
     * third step is drawn NotCompleted. The store step's own feedback is never checked: any step
     * after RateStore draws it as Completed.
     */
    fun updateStatus(status: RatingStep, orderDetailsRating: OrderDetailsRating?) {
        orderDetailsRating?.let {
            this@StepperView.orderDetailsRating = it
        }
        val isShippingRated = this@StepperView.orderDetailsRating.shipping?.feedback != null
        val isProductsRated = when {
            this@StepperView.orderDetailsRating.products == null -> false
            this@StepperView.orderDetailsRating.products?.isEmpty() == true -> true
            else -> this@StepperView.orderDetailsRating.products?.all { it.feedback != null } != false
        }

        this@StepperView.currentStep = status
        when (status) {
            RatingStep.RateStore -> {
                applyStepStatusStyle(StepState.OnProgress, binding.tvFirstName, binding.firstPointView)
                applyStepStatusStyle(if (isShippingRated) StepState.Completed else StepState.NotCompleted, binding.tvSecondName, binding.secondPointView)
                applyStepStatusStyle(if (isProductsRated) StepState.Completed else StepState.NotCompleted, binding.tvThirdName, binding.thirdPointView)
            }

            RatingStep.RateShipping -> {
                applyStepStatusStyle(StepState.Completed, binding.tvFirstName, binding.firstPointView)
                applyStepStatusStyle(StepState.OnProgress, binding.tvSecondName, binding.secondPointView)
                applyStepStatusStyle(if (isProductsRated) StepState.Completed else StepState.NotCompleted, binding.tvThirdName, binding.thirdPointView)
            }

            RatingStep.RateProduct -> {
                applyStepStatusStyle(StepState.Completed, binding.tvFirstName, binding.firstPointView)
                applyStepStatusStyle(StepState.Completed, binding.tvSecondName, binding.secondPointView)
                applyStepStatusStyle(StepState.OnProgress, binding.tvThirdName, binding.thirdPointView)
            }

            RatingStep.CompletedRating -> {
                applyStepStatusStyle(StepState.Completed, binding.tvFirstName, binding.firstPointView)
                applyStepStatusStyle(StepState.Completed, binding.tvSecondName, binding.secondPointView)
                applyStepStatusStyle(StepState.Completed, binding.tvThirdName, binding.thirdPointView)
            }
        }
    }

    /**
     * Exactly one step gets the OnProgress badge, the other two get NotCompleted, and the chosen
     * type is stored for nextRatedStep and previousRatedStep.
     */
    fun updateRatedStepViews(status: RatingType) {
        this@StepperView.currentRatedStep = status
        when (status) {
            RatingType.RatedStore -> {
                applyStepBadgeStyle(StepState.OnProgress, binding.tvFirstName, binding.firstPointView)
                applyStepBadgeStyle(StepState.NotCompleted, binding.tvSecondName, binding.secondPointView)
                applyStepBadgeStyle(StepState.NotCompleted, binding.tvThirdName, binding.thirdPointView)
            }

            RatingType.RatedShipping -> {
                applyStepBadgeStyle(StepState.NotCompleted, binding.tvFirstName, binding.firstPointView)
                applyStepBadgeStyle(StepState.OnProgress, binding.tvSecondName, binding.secondPointView)
                applyStepBadgeStyle(StepState.NotCompleted, binding.tvThirdName, binding.thirdPointView)
            }

            RatingType.RatedProduct -> {
                applyStepBadgeStyle(StepState.NotCompleted, binding.tvFirstName, binding.firstPointView)
                applyStepBadgeStyle(StepState.NotCompleted, binding.tvSecondName, binding.secondPointView)
                applyStepBadgeStyle(StepState.OnProgress, binding.tvThirdName, binding.thirdPointView)
            }
        }
    }

    /**
     * With 3 steps the order is store, then shipping, then product, and the result is null after
     * product or when nothing is set. With 2 steps, store leads to shipping when the products list
     * is null or empty and to product otherwise. Shipping leads to product only if products exist.
     * With 1 or 0 steps the result is always null. Example: remainingSteps 2, currentRatedStep
     * RatedStore and products [x] give RatedProduct.
     */
    internal val nextRatedStep: RatingType?
        get() = when (remainingSteps) {
            3 -> when (currentRatedStep) {
                RatingType.RatedStore -> RatingType.RatedShipping
                RatingType.RatedShipping -> RatingType.RatedProduct
                else -> null
            }

            2 -> when (currentRatedStep) {
                RatingType.RatedStore -> {
                    if (orderDetailsRating.products.isNullOrEmpty()) RatingType.RatedShipping else RatingType.RatedProduct
                }

                RatingType.RatedShipping -> {
                    if (orderDetailsRating.products.isNullOrEmpty()) null else RatingType.RatedProduct
                }

                else -> null
            }

            else -> null
        }


    /**
     * Reads feedback from the stored orderDetailsRating, not from the last argument passed to
     * updateRatingSteps. With 3 steps, store gives null, shipping gives store, and any other
     * value, null included, gives shipping. With 2 steps, product goes back to store when shipping
     * lacks feedback and to shipping otherwise. Shipping goes back to store only when store has
     * feedback. Any other count gives null.
     */
    internal val previousRatedStep: RatingType?
        get() {
            val storeHasNoFeedback = orderDetailsRating.store?.feedback == null
            val shippingHasNoFeedback = orderDetailsRating.shipping?.feedback == null

            return when (remainingSteps) {
                3 -> {
                    when (currentRatedStep) {
                        RatingType.RatedStore -> null
                        RatingType.RatedShipping -> RatingType.RatedStore
                        else -> RatingType.RatedShipping
                    }
                }

                2 -> {
                    when (currentRatedStep) {
                        RatingType.RatedProduct -> {
                            if (shippingHasNoFeedback) RatingType.RatedStore else RatingType.RatedShipping
                        }

                        RatingType.RatedShipping -> {
                            if (storeHasNoFeedback) null else RatingType.RatedStore
                        }

                        else -> null
                    }
                }

                else -> null
            }
        }

    companion object {
        const val INITIAL_STEP_INDEX = 0
    }
}
