/*
 * Checks the custom categories side menu in two ways. The first goes through the running app: it
 * selects the Categories tab, clicks the second row and checks the selection and the title. The
 * second drives `CustomCategoriesAdapter` directly: it binds one selected category under each
 * `SideMenuDesign` and records which views show. The class passes the `stubs/data-categories`
 * folder to `ScreenTest` as the data the app is served.
 */
package com.elmerio.features.store.categories

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import app.categories.CustomCategoriesAdapter
import com.elmerio.R
import com.elmerio.features.store.categories.subControllers.CustomDesignCategoriesFragment
import com.elmerio.models.CustomCategoriesModel
import com.elmerio.models.CustomCategoriesModel.SideMenuDesign
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import viewholders.CustomCategoryViewHolder
import testing.ScreenTest
import java.io.File

/** The Categories tab's side menu, for a store that serves custom categories. */
@RunWith(RobolectricTestRunner::class)
class SideMenuTest : ScreenTest(File("stubs/data-categories")) {
    @Test
    fun theCategoriesTabShowsTheSideMenuAndATappedRowIsSelected() {
        controller.setup()
        shownStore()
        val tabs = screen()!!.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        // The tab is found by its title, not by a fixed index. `first` throws if no item has that
        // title.
        tabs.selectedItemId = (0 until tabs.menu.size()).first { tabs.menu.getItem(it).title == "Categories" }
        // This is a lambda, not a value, so each call looks up the nested fragment again. The
        // `as?` gives null until the custom design fragment is attached.
        val menu = { screen()!!.childFragmentManager.fragments.single().childFragmentManager.fragments.singleOrNull() as? CustomDesignCategoriesFragment }
        // Waiting for exactly two rows also guarantees that the row views exist before the click.
        runUntil { menu()?.binding?.rvSideMenu?.childCount == 2 }
        menu()!!.binding!!.rvSideMenu.getChildAt(1).performClick()
        // Idling the main looper runs the work the click posted, so the selection and the title
        // are updated before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle()
        // Only the clicked row stays selected; the first row is deselected.
        assertEquals(listOf(false, true), menu()!!.adapter.items.map { it.isSelected })
        assertEquals("Tea", menu()!!.binding!!.tvCategoryTitle.text.toString())
    }

    @Test
    fun eachDesignShowsItsViewsInTheSelectedColours() {
        val adapter = CustomCategoriesAdapter()
        adapter.items += CustomCategoriesModel.CustomCategory(1, CustomCategoriesModel.Settings("Tea", "/images/tea.png", 60289), true)
        // One adapter is reused. Each pass sets a new design, creates a fresh holder of view type
        // 0 inside a throwaway `FrameLayout`, and binds item 0.
        val shown = SideMenuDesign.entries.map { design ->
            adapter.design = CustomCategoriesModel.CategoriesDesign(design, 0xFF2196F3, 0xFF424242)
            val holder = adapter.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0) as CustomCategoryViewHolder
            adapter.bindViewHolder(holder, 0)
            with(holder.binding) {
                // For the Image design the title's text colour is not asserted.
                if (design != SideMenuDesign.Image) assertEquals(0xFF2196F3.toInt(), tvTitle.currentTextColor)
                // The selected title stands out from its row's background.
                assertTrue(ColorUtils.calculateContrast(0xFF2196F3.toInt(), ColorUtils.compositeColors((flContainer.background as ColorDrawable).color, Color.WHITE)) > 2)
                // Each design yields the ids of its visible views, always in the order image,
                // icon, title.
                listOf(ivImage, siconIcon, tvTitle).filter { it.visibility == View.VISIBLE }.map { it.id }
            }
        }
        // The expected lists follow the order of `SideMenuDesign.entries`. Reordering the enum
        // changes which design each list is compared with.
        assertEquals(listOf(listOf(R.id.tvTitle), listOf(R.id.ivImage), listOf(R.id.ivImage, R.id.tvTitle), listOf(R.id.siconIcon, R.id.tvTitle)), shown)
    }
}
