package pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aldania.baseuilib.basecomponent.BaseFragment
import databinding.FragmentP2pContactBinding

/**
 * The base of the P2P contact pages (whom money is sent to or asked from): builds the page's
 * binding, whose title and subtitle each page sets.
 */
open class BaseP2PContactFragment : BaseFragment() {
    private var binding: FragmentP2pContactBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val created = FragmentP2pContactBinding.inflate(inflater, container, false)
        binding = created
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The page's binding; only between onCreateView and onDestroyView. */
    fun requireBinding(): FragmentP2pContactBinding =
        binding ?: throw IllegalStateException("The contact page's view is not created")
}
