/*
 * Drives a store page screen under Robolectric: it navigates to page "1" and waits until the title
 * and one comment are drawn, then checks the title and the HTML the web view loaded. A first send
 * with no saved login opens the login sheet in the page's child fragment manager. After a login is
 * saved off the main thread, a second send puts the new comment above the existing one. All
 * comments then opens a sheet in the page's parent fragment manager that lists the same two
 * comments in the same order.
 */
package com.elmerio.features.store.pageInfo

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.elmerio.R
import com.elmerio.features.authentication.hostLoginSheet.HostLoginSheetFragment
import com.elmerio.features.store.allComments.subControllers.AllCommentsSheetFragment
import com.elmerio.models.LoginModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ScreenTest

/** A store page: its title, content and comments; a guest's send opens the login, a signed-in one's comment is listed; All comments opens the sheet. */
@RunWith(RobolectricTestRunner::class)
class PageInfoTest : ScreenTest() {
    /**
     * Polls until the current screen is a T whose view exists and passes test; the cast in the
     * return holds because the wait only ends once the safe cast succeeded.
     */
    private inline fun <reified T : Fragment> shown(crossinline test: (T) -> Boolean): T {
        runUntil { (screen() as? T)?.takeIf { it.view != null }?.let(test) == true }
        return screen() as T
    }

    /**
     * Reads each row's comment text in child order; a row without tvComment throws, so every child
     * must be a comment row.
     */
    private fun android.view.ViewGroup.comments() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tvComment)!!.text.toString() }

    private fun PageInfoFragment.send(text: String) = binding!!.sendCommentCell.binding.run { commentEdit.setText(text); btnSend.performClick() }

    @Test
    fun aPageShowsItsContentAndCommentsAndASignedInCustomersCommentIsListedAfterTheSend() {
        controller.setup()
        shownStore().navigate(R.id.pageInfoFragment, bundleOf("page_id" to "1"))
        val page = shown<PageInfoFragment> { it.binding!!.commentsList.childCount == 1 && it.binding!!.tvTitle.text.isNotEmpty() }
        assertEquals("Free delivery", page.binding!!.tvTitle.text.toString())
        assertEquals(true, shadowOf(page.binding!!.webView).lastLoadDataWithBaseURL.data.contains("delivered free"))

        page.send("Quick")
        runUntil { page.childFragmentManager.fragments.any { it is HostLoginSheetFragment } }
        offMain { component.userRepository().saveLogin(LoginModel(true, "t-mona")) }
        page.send("Quick and kind")
        runUntil { page.binding!!.commentsList.childCount == 2 }
        assertEquals(listOf("Quick and kind", "Came the next day"), page.binding!!.commentsList.comments())

        page.binding!!.tvShowAll.performClick()
        val host = page.parentFragmentManager
        runUntil { host.fragments.filterIsInstance<AllCommentsSheetFragment>().firstOrNull()?.binding?.commentsList?.childCount == 2 }
        assertEquals(listOf("Quick and kind", "Came the next day"), host.fragments.filterIsInstance<AllCommentsSheetFragment>().single().binding!!.commentsList.comments())
    }
}
