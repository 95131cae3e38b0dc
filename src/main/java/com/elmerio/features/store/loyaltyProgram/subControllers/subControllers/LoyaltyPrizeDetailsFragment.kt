/*
 * Shows one loyalty prize's products or brands in a list under a tab strip built in code.
 * setupViews pushes the list down by 144 pixels and lays a 144-pixel TabLayout across the top. It
 * then adds the products and brands tabs and asks the view model to load the prize passed under
 * "prize". Product and brand results arrive as events, and each goes into its own
 * StoreSectionAdapter, headed by an "excluded" or "included" label.
 */
package com.elmerio.features.store.loyaltyProgram.subControllers.subControllers

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentBinding
import app.loyalty.OnGetLoyaltyPrizeBrandsSuccess
import app.loyalty.OnGetLoyaltyPrizeProductsSuccess
import app.loyalty2.StoreSectionAdapter
import app.productui.TabSelectionListener
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramViewModel
import com.elmerio.models.LanguageWords
import com.elmerio.models.LoyaltyProgram
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** A loyalty prize's details; its tabs switch the list between the prize's products and its brands. */
@AndroidEntryPoint
class LoyaltyPrizeDetailsFragment : Hilt_LoyaltyPrizeDetailsFragment() {
    @Inject
    lateinit var languageWords: LanguageWords

    override val viewModel: LoyaltyProgramViewModel by viewModels()

    /**
     * Lazy, so the brands adapter is only created when the first brand result is shown.
     */
    val sectionAdapter = lazy { StoreSectionAdapter() }

    private val products = StoreSectionAdapter()

    /**
     * Returns the products adapter, not the brands one.
     */
    fun prizesAdapter(): RecyclerView.Adapter<*> = products

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val words = languageWords.pages.loyaltyProgram
        val list = binding!!.recyclerView!!
        list.layoutManager = LinearLayoutManager(requireContext())
        // The top padding equals the tab strip's height below, so the first row is not hidden
        // under the tabs.
        list.setPadding(0, 144, 0, 0)
        val tabs = TabLayout(requireContext())
        // -1 is MATCH_PARENT, so the strip spans the full width, pinned to the top at a fixed 144
        // pixels.
        binding!!.root.addView(tabs, FrameLayout.LayoutParams(-1, 144, Gravity.TOP))
        tabs.addOnTabSelectedListener(TabSelectionListener(this, 4))
        tabs.addTab(tabs.newTab().setText(words["products"]))
        tabs.addTab(tabs.newTab().setText(words["brands"]))
        // Throws if the arguments are missing, or if "prize" is absent or not a
        // LoyaltyProgram.Prize.
        viewModel.loadPrize(requireArguments().getSerializable("prize") as LoyaltyProgram.Prize)
    }

    /**
     * Replaces the adapter's rows with a header word followed by the items. For example, excluded
     * = true with three products gives four rows: the "excluded" word, then the three products.
     */
    private fun show(adapter: StoreSectionAdapter, items: List<Any?>, excluded: Boolean) = adapter.run {
        this.items.clear()
        this.items.add(languageWords.pages.loyaltyProgram[if (excluded) "excluded" else "included"])
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun handleEvent(event: Any) {
        if (event is OnGetLoyaltyPrizeProductsSuccess) show(products, event.products, event.excluded)
        // Reading sectionAdapter.value creates the brands adapter on first use.
        if (event is OnGetLoyaltyPrizeBrandsSuccess) show(sectionAdapter.value, event.brands, event.excluded)
    }
}
