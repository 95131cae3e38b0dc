/*
 * Pages through intro images given as a string list argument, one full-size image per page, and
 * hands the skip and done buttons to IntroClickHandler under different codes.
 */
package com.elmerio.features.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.di.ColorUtils
import app.intro.IntroClickHandler
import app.intro.IntroImagesDataStore
import com.elmerio.bases.EmptyViewModel
import com.elmerio.models.appArchitecture.AppData
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentIntroBinding
import javax.inject.Inject
import utils.load

/** The store's intro images (the "images" argument), page by page, before the store; skip or done leaves them for good. */
@AndroidEntryPoint
class IntroFragment : Hilt_IntroFragment() {
    @Inject
    lateinit var introImagesDataStore: IntroImagesDataStore

    @Inject
    lateinit var appData: AppData

    override val viewModel: EmptyViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentIntroBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // requireArguments throws when the fragment has no arguments, and a missing list gives no
        // pages.
        val images = requireArguments().getStringArrayList("images").orEmpty()
        binding!!.pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = images.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}

            // Each bind loads the image string at that position into the recycled view.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder.itemView as ImageView).load(images[position])
        }
        // Both buttons use IntroClickHandler, told apart only by the 0 or 1 it gets.
        ColorUtils.setOnSingleClickListener(binding!!.btnSkip, IntroClickHandler(this, 0))
        ColorUtils.setOnSingleClickListener(binding!!.btnDone, IntroClickHandler(this, 1))
    }
}
