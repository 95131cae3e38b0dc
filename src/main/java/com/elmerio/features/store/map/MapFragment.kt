package com.elmerio.features.store.map

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.EmptyViewModel
import com.elmerio.models.MapLocation
import databinding.FragmentTabBinding

/** A location on a map; the map itself (Google Maps, not served here) is not drawn: the sheet shows its title and coordinates. */
class MapFragment : BaseBottomSheetFragment<FragmentTabBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)

    var onLocationPicked: ((MapLocation) -> Unit)? = null

    override fun bindViews() {
        val location = arguments?.getParcelableCompat<MapLocation>("location_details")
        mBinding?.tvTitle?.text = listOfNotNull(arguments?.getString("title"), location?.let { "${it.latitude}, ${it.longitude}" }).joinToString("\n")
    }
}
