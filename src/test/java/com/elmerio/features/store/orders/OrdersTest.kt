/*
 * Exercises the orders list, an order's details, its product options sheet and the rating screen
 * through the running app with served data. `open` picks English, optionally saves a login, starts
 * the activity, waits for the settings and then navigates. `rating` builds on `open` and waits for
 * the loaded rating. `productSheet` walks order 5002 to its products step and opens the product's
 * edit sheet. `serveRating` restarts the server on a changed copy of the seed orders, so it must
 * run before the screen is opened. Text checks use `texts`, which lists every TextView on the
 * current screen level by level.
 */
package com.elmerio.features.store.orders

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.di.SettingsManager
import app.di.store
import com.elmerio.R
import com.elmerio.features.hostStoreFragment.HostStoreFragment
import com.elmerio.features.store.orderDetails.OrderDetailsFragment
import com.elmerio.features.store.ratingDetails.RatingDetailsFragment
import com.elmerio.features.store.ratingDetails.subControllers.DeleteReviewSheetFragment
import com.elmerio.features.store.ratingDetails.subControllers.EditReviewSheetFragment
import com.elmerio.views.CustomToast
import com.elmerio.models.LoginModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import review.RatingStep
import review.RatingType
import testing.ScreenTest
import java.time.Duration

/** The orders list, an order's details and its rating, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest : ScreenTest() {
    /**
     * Navigation waits until the settings manager holds settings. It then goes through the current
     * screen's NavController, with the arguments built from the pairs by `bundleOf`, which throws
     * on a value type a Bundle cannot hold.
     */
    private fun open(signedIn: Boolean, id: Int, vararg args: Pair<String, Any>) {
        chooseEnglish()
        if (signedIn) runBlocking { component.userRepository().saveLogin(LoginModel(true, "t-mona", "r")) }
        controller.setup()
        shownStore { (component.settingsManagerProvider.get() as SettingsManager).settings != null }
        NavHostFragment.findNavController(screen()!!).navigate(id, bundleOf(*args))
    }

    /**
     * Breadth-first: each step maps one level of views to all their children, and `ifEmpty { null
     * }` ends the sequence at a level without children. The exact-list assert in the ratings test
     * depends on this order.
     */
    private fun texts() = generateSequence(listOf(screen()!!.requireView())) { views ->
        views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null }
    }.flatten().filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /** The rating screen of [orderId], signed in, once its rating is loaded. */
    private fun rating(orderId: Long, editPeriod: Boolean): RatingDetailsFragment {
        open(true, R.id.ratingDetailsFragment, "order_id" to orderId, "is_edit_period_open" to editPeriod)
        runUntil { (screen() as? RatingDetailsFragment)?.itemBinding?.rating != null }
        return screen() as RatingDetailsFragment
    }

    /**
     * Reads the `message` argument of the last `CustomToast` in the rating screen's parent
     * manager. The result is null while none is shown.
     */
    private fun toast(fragment: RatingDetailsFragment) =
        fragment.parentFragmentManager.fragments.filterIsInstance<CustomToast>().lastOrNull()?.arguments?.getString("message")

    /** A tap, then a second of the app's time, past the taps' debounce. */
    private fun tap(view: android.view.View) {
        view.performClick()
        // `idleFor` also runs everything posted within that second, so state read right after the
        // tap already reflects it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * The result is null once the sheet is removed, which tests use to detect that it was
     * dismissed.
     */
    private fun sheet(fragment: RatingDetailsFragment) = fragment.childFragmentManager.fragments.filterIsInstance<EditReviewSheetFragment>().lastOrNull()

    /** The rating of 5002 on its products step with the product's sheet shown; the screen and the sheet's product. */
    private fun productSheet(): Pair<RatingDetailsFragment, com.elmerio.models.OrderDetailsRating.RatingProductModel> {
        // Two taps on Next move from the store part through shipping to the products part, as the
        // walk test checks.
        val screen = rating(5002, true)
        val binding = screen.itemBinding!!
        runUntil { binding.ratedStepperView.currentRatedStep == RatingType.RatedStore }
        tap(binding.tvNext)
        tap(binding.tvNext)
        (binding.rvRatedProducts.adapter as app.ratings.OrderRatingAdapter).attachmentCallback!!.editFeedback(binding.rating!!.products!!.single())
        runUntil { sheet(screen)?.isResumed == true }
        // The product returned is the sheet binding's own object, so tests can watch its feedback
        // images change.
        return screen to sheet(screen)!!.mBinding!!.orderRating!!.products!!.single()
    }

    /**
     * 1 KB of zero bytes, far below the 600 KB file that the oversize test sees dropped.
     */
    private fun image() = java.io.File.createTempFile("small", ".jpg").apply { writeBytes(ByteArray(1024)) }

    /** Serves the seed with order [id]'s rating changed by [change]. */
    private fun serveRating(id: Long, change: com.google.gson.JsonObject.() -> Unit) {
        // The new folder holds only the changed `orders.json`.
        val dir = kotlin.io.path.createTempDirectory().toFile()
        val orders = com.google.gson.JsonParser.parseString(java.io.File("stubs/data/orders.json").readText()).asJsonArray
        // `single` throws if the id is missing or appears twice. `change` edits the parsed rating
        // in place, and the edited array is then written out.
        orders.map { it.asJsonObject }.single { it["id"].asLong == id }["rating"].asJsonObject.change()
        java.io.File(dir, "orders.json").writeText(orders.toString())
        // The running server is stopped before `serve` starts one on the new folder.
        backend.stop()
        serve(dir)
    }

    @Test
    fun ordersListTheSeedUsersOrders() {
        open(true, R.id.ordersFragment)
        // The texts are joined, so the order number can match inside a longer string; the next
        // line then requires an exact text.
        runUntil { "5002" in texts().joinToString() }
        assertTrue("5001" in texts())
    }

    @Test
    fun ratingsListTheRateableOrdersWithTheirStateAndOneOpensItsRating() {
        open(true, R.id.ratingFragment)
        runUntil { "5002" in texts() }
        // The exact breadth-first order is the title, then each order followed by its rating
        // state.
        assertEquals(listOf("Ratings", "5001", "Rate your order", "5002", "Your rating"), texts())
        // `findViewsWithText` matches text containing the string, ignoring case, and `single()`
        // requires exactly one such view.
        ArrayList<android.view.View>().also { screen()!!.requireView().findViewsWithText(it, "5001", android.view.View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        runUntil { screen() is RatingDetailsFragment }
        // Order 5001 opens outside its edit period.
        assertEquals(5001L to false, screen()!!.requireArguments().let { it.getLong("order_id") to it.getBoolean("is_edit_period_open") })
    }

    @Test
    fun ordersSignedOutShowsTheError() {
        open(false, R.id.ordersFragment)
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        // Signed out, the error message of the orders call is shown as a toast.
        assertEquals("unauthenticated", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun orderDetailsShowProductsReservationAndRatingRow() {
        open(true, R.id.orderDetailsFragment, "order_id" to 5001L)
        runUntil { "Rate your order" in texts() }
        // The reservation, an option line and the row's two buttons must all be rendered.
        assertTrue(texts().containsAll(listOf("Tasting session 2026-11-10 18:00", "Grind: Fine", "Details", "Download")))
        (screen() as OrderDetailsFragment).binding!!.rvRating.getChildAt(0).performClick()
        runUntil { screen() is RatingDetailsFragment }
        assertTrue(screen() is RatingDetailsFragment)
    }

    @Test
    fun aProductsDetailsSheetShowsItsOptionsItsLocationAndOpensItsFile() {
        open(true, R.id.orderDetailsFragment, "order_id" to 5001L)
        runUntil { "Details" in texts() }
        // Finds the child of the sheet's first container whose text equals `text`. It throws
        // unless exactly one child matches.
        fun line(sheet: androidx.fragment.app.Fragment, text: String) = ((sheet.view as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup)
            .let { box -> (0 until box.childCount).map(box::getChildAt).single { (it as TextView).text == text } }
        val rows = (screen() as OrderDetailsFragment).binding!!.rvItems.getChildAt(0) as android.view.ViewGroup
        (rows.getChildAt(0) as android.view.ViewGroup).let { box -> (0 until box.childCount).map(box::getChildAt).single { (it as TextView).text == "Details" } }.performClick()
        runUntil { screen()!!.childFragmentManager.fragments.any { it is com.elmerio.features.store.orderDetails.subControllers.OrderProductOptionsSheetFragment && it.view != null } }
        val sheet = screen()!!.childFragmentManager.fragments.single()
        line(sheet, "https://store.example/files/brew-guide.pdf").performClick()
        // The file row starts an activity whose data is the file's address.
        assertEquals("https://store.example/files/brew-guide.pdf", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        line(sheet, "Show location").performClick()
        runUntil { screen()!!.childFragmentManager.fragments.any { it is com.elmerio.features.store.map.MapFragment && it.view != null } }
        val map = screen()!!.childFragmentManager.fragments.filterIsInstance<com.elmerio.features.store.map.MapFragment>().single()
        // The map opens read-only, and its title carries the label and the coordinates on two
        // lines.
        assertEquals(true, map.requireArguments().getBoolean("is_read_only"))
        assertEquals("Show location\n24.7136, 46.6753", map.mBinding!!.tvTitle.text.toString())
        line(sheet, "Close").performClick()
        runUntil { sheet !in screen()!!.childFragmentManager.fragments }
        assertTrue(sheet !in screen()!!.childFragmentManager.fragments)
    }

    @Test
    fun sendChecksTheTextThenTheStarsThenRatesTheStoreAndMovesToShipping() {
        val screen = rating(5001, false)
        val binding = screen.itemBinding!!
        // Sending is checked in order: the empty text fails first, then the missing stars, and
        // only then is the store rated and the step advanced.
        binding.tvSend.performClick()
        runUntil { toast(screen) != null }
        assertEquals("Write your review of the store (at least 4 characters)", toast(screen))
        binding.layoutStoreRating.etReview.setText("Great store")
        binding.tvSend.performClick()
        runUntil { toast(screen) == "Rate the store with stars" }
        assertEquals("Rate the store with stars", toast(screen))
        binding.layoutStoreRating.ratingBar.rating = 4f
        binding.tvSend.performClick()
        // Waits for both the saved feedback and the step change, since they can land on different
        // passes.
        runUntil { binding.rating?.store?.feedback?.content == "Great store" && binding.stepperView.currentStep == RatingStep.RateShipping }
        assertEquals(RatingStep.RateShipping, binding.stepperView.currentStep)
    }

    @Test
    fun aFailingRatingLoadShowsItsMessageAndCloses() {
        // The server answers the rating load for order 9999 with "not found".
        open(true, R.id.ratingDetailsFragment, "order_id" to 9999L)
        // The toast is looked for in the activity's manager, because the rating screen then closes
        // back to the host.
        runUntil { controller.get().supportFragmentManager.fragments.any { it is CustomToast } }
        assertEquals("not found", controller.get().supportFragmentManager.fragments.filterIsInstance<CustomToast>().single().arguments?.getString("message"))
        runUntil { screen() is HostStoreFragment }
        assertTrue(screen() is HostStoreFragment)
    }

    @Test
    fun inTheEditPeriodNextAndBackWalkTheRatedPartsUnderTheOpenLabel() {
        val binding = rating(5002, true).itemBinding!!
        runUntil { binding.ratedStepperView.currentRatedStep == RatingType.RatedStore }
        // Inside the edit period, order 5002 shows the label with the days left.
        assertEquals("You can edit or delete your review within 14 days since it was added", binding.tvEditAllowedDays.title.toString())
        tap(binding.tvNext)
        assertEquals(RatingType.RatedShipping, binding.ratedStepperView.currentRatedStep)
        tap(binding.tvNext)
        assertEquals(RatingType.RatedProduct, binding.ratedStepperView.currentRatedStep)
        tap(binding.tvBack)
        assertEquals(RatingType.RatedShipping, binding.ratedStepperView.currentRatedStep)
    }

    @Test
    fun withTwoPartsNextStopsAtShippingAndAClosedReviewShowsTheEndedLabel() {
        serveRating(5002) {
            // With products disabled and emptied, and the store review not updatable, only the
            // store and shipping parts remain.
            addProperty("productsEnabled", false); add("products", com.google.gson.JsonArray())
            this["store"].asJsonObject["feedback"].asJsonObject.addProperty("canUpdate", false)
        }
        val binding = rating(5002, true).itemBinding!!
        runUntil { binding.ratedStepperView.currentRatedStep == RatingType.RatedStore }
        // The label follows the part being shown: the store part shows the ended label, while the
        // shipping part still shows the days label.
        assertEquals("The edit period has ended", binding.tvEditAllowedDays.title.toString())
        tap(binding.tvNext)
        // The second step's name must end inside its parent's width.
        binding.ratedStepperView.binding.tvSecondName.run { assertTrue(right <= (parent as android.view.View).width) }
        assertEquals(RatingType.RatedShipping, binding.ratedStepperView.currentRatedStep)
        assertEquals("You can edit or delete your review within 14 days since it was added", binding.tvEditAllowedDays.title.toString())
        tap(binding.tvNext)
        // Next on the last part stays where it is.
        assertEquals(RatingType.RatedShipping, binding.ratedStepperView.currentRatedStep)
        tap(binding.tvBack)
        assertEquals(RatingType.RatedStore, binding.ratedStepperView.currentRatedStep)
    }

    @Test
    fun aReviewIsEditedInItsSheetThenDeleted() {
        val screen = rating(5002, true)
        val binding = screen.itemBinding!!
        runUntil { binding.ratedStepperView.currentRatedStep == RatingType.RatedStore }
        binding.layoutStoreReview.tvEditRating.performClick()
        // The binding is awaited first and the resumed state second; the edit fields are written
        // only after both.
        runUntil { sheet(screen)?.mBinding != null }
        runUntil { sheet(screen)!!.isResumed }
        sheet(screen)!!.mBinding!!.shippingSection.run { content.setText("Better store"); ratingBar.rating = 5f }
        sheet(screen)!!.mBinding!!.submitButton.performClick()
        runUntil { binding.rating?.store?.feedback?.content == "Better store" && sheet(screen) == null }
        assertEquals("Better store", binding.rating?.store?.feedback?.content)
        assertEquals(5f, binding.rating?.store?.feedback?.rating)
        binding.layoutStoreReview.tvDeleteRating.performClick()
        runUntil { screen.parentFragmentManager.fragments.any { it is DeleteReviewSheetFragment && it.view != null } }
        screen.parentFragmentManager.fragments.filterIsInstance<DeleteReviewSheetFragment>().single().mBinding!!.root.getChildAt(0).performClick()
        // Confirming in the delete sheet clears the store feedback on the screen's rating.
        runUntil { binding.rating?.store?.feedback == null }
        assertEquals(null, binding.rating?.store?.feedback)
    }

    @Test
    fun anOversizedImageIsDroppedWithItsMessageAndTheRestAppended() {
        val (screen, product) = productSheet()
        // Of a 1 KB file and a 600 KB file, only the large one is dropped.
        val small = java.io.File.createTempFile("small", ".jpg").apply { writeBytes(ByteArray(1024)) }
        val large = java.io.File.createTempFile("large", ".jpg").apply { writeBytes(ByteArray(600 * 1024)) }
        sheet(screen)!!.addImages(arrayListOf(small, large))
        // The toast is read straight after `addImages`, with no wait, so the message is shown
        // during that call.
        assertEquals("The image is too large", ShadowToast.getTextOfLatestToast())
        runUntil { product.feedback?.images?.size == 1 }
        // The stored image path ends in `.png` even though a `.jpg` was sent.
        assertTrue(product.feedback!!.images!!.single().endsWith(".png"))
        assertEquals(1, sheet(screen)!!.imagesAdapter.itemCount)
    }

    @Test
    fun theSecondaryContactEmailsTheStoreAboutTheOrder() {
        val screen = rating(5001, false)
        val icon = screen.itemBinding!!.reviewSupportLinks.binding.iconSecondaryContact
        // The click is repeated on every pass, so it keeps trying until some activity has been
        // started.
        runUntil { icon.performClick(); shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val mail = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(listOf("care@store.example"), mail.getStringArrayExtra(android.content.Intent.EXTRA_EMAIL)!!.toList())
        // The mail's subject must contain the order number.
        assertTrue("5001" in mail.getStringExtra(android.content.Intent.EXTRA_SUBJECT)!!)
    }

    @Test
    fun theProductsStepRatesAProductInItsSheetThenThanks() {
        val screen = rating(5001, false)
        val binding = screen.itemBinding!!
        // The store card and then the shipping card are filled and sent. Each waits for the step
        // to change before the next card, which leaves the products step.
        for (card in listOf(binding.layoutStoreRating, binding.layoutShippingRating)) {
            card.etReview.setText("Very good")
            card.ratingBar.rating = 4f
            val step = binding.stepperView.currentStep
            binding.tvSend.performClick()
            runUntil { binding.stepperView.currentStep != step }
        }
        assertEquals(RatingStep.RateProduct, binding.stepperView.currentStep)
        runUntil { binding.rvProducts.childCount == 1 }
        tap(binding.rvProducts.getChildAt(0).findViewById<android.view.View>(R.id.rating_bar)!!)
        runUntil { sheet(screen)?.isResumed == true }
        assertEquals("Add Rate product", sheet(screen)!!.mBinding!!.title.text.toString())
        sheet(screen)!!.mBinding!!.productSection.run { content.setText("Lovely beans"); ratingBar.rating = 5f }
        sheet(screen)!!.mBinding!!.submitButton.performClick()
        // The done layout shows once the only product has been rated.
        runUntil { binding.layoutRatingDone.visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.VISIBLE, binding.layoutRatingDone.visibility)
        assertEquals(5f, binding.rating!!.products!!.single().feedback!!.rating)
    }

    @Test
    fun withoutTheStoreStepTheShippingStepsNameShowsWhole() {
        // With the store step turned off, shipping is the first step.
        serveRating(5001) { addProperty("testimonialsEnabled", false) }
        val binding = rating(5001, false).itemBinding!!
        runUntil { binding.stepperView.currentStep == RatingStep.RateShipping }
        // A second of idling lets the stepper finish laying out before its position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(binding.stepperView.binding.tvSecondName.left >= 0)
    }

    @Test
    fun theShippingReviewsSheetNamesTheShippingsStars() {
        val screen = rating(5002, true)
        val binding = screen.itemBinding!!
        runUntil { binding.ratedStepperView.currentRatedStep == RatingType.RatedStore }
        tap(binding.tvNext)
        binding.layoutShippingReview.tvEditRating.performClick()
        runUntil { sheet(screen)?.isResumed == true }
        // The stars of the loaded shipping rating are named in the sheet.
        assertEquals("Excellent", sheet(screen)!!.mBinding!!.shippingSection.tvRatingExpression.text.toString())
    }

    @Test
    fun anEditedProductReviewShowsInTheRatedProductsList() {
        val (screen, _) = productSheet()
        sheet(screen)!!.mBinding!!.productSection.run { content.setText("Lovely beans"); ratingBar.rating = 5f }
        sheet(screen)!!.mBinding!!.submitButton.performClick()
        // A lambda, so each check reads the row as it is now.
        val row = { screen.itemBinding!!.rvRatedProducts.getChildAt(0).findViewById<TextView>(R.id.tv_content)!!.text.toString() }
        runUntil { sheet(screen) == null && row() == "Lovely beans" }
        assertEquals("Lovely beans", row())
    }

    @Test
    fun afterAnImageIsReplacedTheNextUploadIsAppended() {
        val (screen, product) = productSheet()
        sheet(screen)!!.addImages(arrayListOf(image()))
        runUntil { product.feedback?.images?.size == 1 }
        val first = product.feedback!!.images!![0]
        // `onReplaceImage` marks the first path. The next upload then replaces index 0 instead of
        // appending, and the one after that appends, giving 2 images.
        sheet(screen)!!.imagesAdapter.onReplaceImage!!(first)
        sheet(screen)!!.addImages(arrayListOf(image()))
        runUntil { product.feedback!!.images!![0] != first }
        sheet(screen)!!.addImages(arrayListOf(image()))
        runUntil { product.feedback!!.images!!.size == 2 }
        assertEquals(2, product.feedback!!.images!!.size)
    }

    @Test
    fun fourImagesPickedAtOnceHideTheAddButtons() {
        val (screen, product) = productSheet()
        sheet(screen)!!.addImages(arrayListOf(image(), image(), image(), image()))
        // Four images picked in one call reach the count at which the add button is hidden.
        runUntil { product.feedback?.images?.size == 4 }
        assertEquals(android.view.View.GONE, sheet(screen)!!.mBinding!!.productSection.addImageButton.visibility)
    }

    @Test
    fun aRemovedRowMovesTheRowsBelowUpWithTheirRemoveButtons() {
        // The adapter is tested alone in a bare RecyclerView. With no item animator, removals
        // apply without an animation pass.
        val adapter = options.RemovableItemsAdapter().apply { items.addAll(listOf("a", "b", "c")) }
        val list = androidx.recyclerview.widget.RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context); itemAnimator = null; this.adapter = adapter
        }
        val remove = { position: Int ->
            list.measure(1000 or android.view.View.MeasureSpec.EXACTLY, 1000 or android.view.View.MeasureSpec.EXACTLY); list.layout(0, 0, 1000, 1000)
            (list.findViewHolderForAdapterPosition(position)!!.itemView as android.view.ViewGroup).getChildAt(1).performClick()
        }
        // Removing position 0 leaves b, c. Position 1 is then c, which leaves only b.
        remove(0)
        remove(1)
        assertEquals(listOf<Any>("b"), adapter.items)
    }
}
