/*
 * Walks the blog screens: opens the list through the store host's navigation, taps an article,
 * likes it, follows one of its tags, and opens its comments sheet. The helper shown waits until
 * the current screen is a given fragment with a view that passes a condition; tap waits until a
 * row is laid out before clicking it. The like is read back through LikedBlogsDataStore over the
 * same preference store the app uses.
 */
package com.elmerio.features.mainActivity

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.blogs.LikedBlogsDataStore
import app.di.store
import com.elmerio.R
import app.allcomments.PageType
import com.elmerio.features.store.allComments.subControllers.AllCommentsSheetFragment
import com.elmerio.features.store.blogArticle.BlogArticleFragment
import com.elmerio.models.BlogArticle
import com.elmerio.features.store.blogs.BlogsFragment
import com.elmerio.features.store.blogsByTag.BlogsByTagFragment
import com.elmerio.models.BlogTag
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenTest

/** The blog: the list, an article with its tags and like, a tag's articles. */
@RunWith(RobolectricTestRunner::class)
class BlogsTest : ScreenTest() {
    private val store = component.store

    /**
     * Runs before the activity starts in each test, so the app comes up in English.
     */
    init { chooseEnglish() }

    /**
     * Reified so the type check works inside the inline function; the final cast throws if the
     * screen changed after the wait.
     */
    private inline fun <reified T : Fragment> shown(crossinline test: (T) -> Boolean): T {
        runUntil { (screen() as? T)?.takeIf { it.view != null }?.let(test) == true }
        return screen() as T
    }

    private fun tap(list: RecyclerView, position: Int) {
        // Waits until the row at position is laid out, since findViewHolderForAdapterPosition is
        // null before that.
        runUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun theListOpensAnArticleWhoseLikeIsKeptAndWhoseTagListsItsArticles() {
        controller.setup()
        shownStore().navigate(R.id.blogsFragment, bundleOf("title" to "From our blog"))
        // The wait ends only when all three articles are loaded.
        val blogs = shown<BlogsFragment> { it.adapter.items.size == 3 }
        assertEquals(listOf("How to brew espresso", "Green tea at its best", "Our roastery"), blogs.adapter.items.map { it.title })
        tap(blogs.binding!!.rvBlogs, 0)
        val article = shown<BlogArticleFragment> { it.tags.items.size == 2 }
        assertEquals("Grind fine, tamp firm, pull for 25 seconds.", article.binding!!.tvContent.text.toString())
        article.binding!!.btnLike.performClick()
        runUntil { article.binding!!.btnLike.text.toString() == "Liked" }
        // The liked set holds the article's id as a string.
        assertEquals(setOf("7"), runBlocking { LikedBlogsDataStore(store).likedBlogsFlow().first() })
        assertEquals("Coffee", (article.tags.items[0] as BlogTag).name)
        tap(article.binding!!.rvTags, 0)
        val tagged = shown<BlogsByTagFragment> { it.adapter.items.size == 2 }
        // The tag lists two articles by id, the one opened first among them.
        assertEquals(listOf("7", "9"), tagged.adapter.items.map { it.id })
        assertEquals("Coffee", tagged.binding!!.tvTitle.text.toString())
    }

    @Test
    fun anArticlesCommentsOpenTheCommentsSheetWithItsComments() {
        controller.setup()
        // Opens the article directly, passing it under the article key.
        shownStore().navigate(R.id.blogArticleFragment, bundleOf("article" to BlogArticle(id = "7", title = "How to brew espresso")))
        val article = shown<BlogArticleFragment> { true }
        article.binding!!.btnComments.performClick()
        // The sheet is found by its tag; the wait ends once its list shows one comment.
        runUntil { (article.childFragmentManager.findFragmentByTag("AllCommentsSheetFragment") as? AllCommentsSheetFragment)?.binding?.commentsList?.childCount == 1 }
        val sheet = article.childFragmentManager.findFragmentByTag("AllCommentsSheetFragment") as AllCommentsSheetFragment
        assertEquals(PageType.Blog, sheet.pageType())
        assertEquals("Thanks for the ratios", sheet.requireView().findViewById<android.widget.TextView>(R.id.tvComment)!!.text.toString())
    }
}
