package com.elmerio.features.store.loyaltyProgram.subControllers.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentBinding
import app.loyalty2.StoreSectionAdapter
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramViewModel

/** A loyalty prize's details; its tabs switch the list between the prizes and the store's sections. */
class LoyaltyPrizeDetailsFragment : BaseFragment<FragmentBinding, LoyaltyProgramViewModel>() {
    override val viewModel: LoyaltyProgramViewModel by viewModels()

    val sectionAdapter = lazy { StoreSectionAdapter() }

    fun prizesAdapter(): RecyclerView.Adapter<*> = TODO("O-loyalty: the list of the prize's products")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBinding.inflate(inflater, container, false)
}
