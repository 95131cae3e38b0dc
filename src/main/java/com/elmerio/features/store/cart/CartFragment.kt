package com.elmerio.features.store.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.models.LanguageWords
import dagger.hilt.android.AndroidEntryPoint
import app.repository.CartRepository
import databinding.SheetBinding
import javax.inject.Inject

/** The tab of the customer's cart, under its title in the store's words. */
@AndroidEntryPoint
class CartFragment : Hilt_CartFragment() {
    @Inject
    lateinit var languageWords: LanguageWords
    @Inject
    lateinit var cartDataStore: CartRepository

    override val viewModel: CartViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SheetBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding!!.tvTitle.text = languageWords.pages.cart["title"]
    }
}
