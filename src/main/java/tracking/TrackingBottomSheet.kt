package tracking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.EmptyViewModel
import app.listeners.ActionClickListener
import databinding.FragmentTabBinding

/** An order's tracking sheet; a tap on a tracking link hands it to [onTrackingClick]. It holds what its area gives it. */
class TrackingBottomSheet : BaseBottomSheetFragment<FragmentTabBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()

    var onTrackingClick: ((String) -> Unit)? = null

    /** Shows the tracking link of the "url" argument; a tap hands it on. */
    override fun bindViews() {
        val url = arguments?.getString("url").orEmpty()
        (mBinding as? FragmentTabBinding)?.tvTitle?.run {
            text = url
            setOnClickListener(ActionClickListener(3, this@TrackingBottomSheet, url))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
