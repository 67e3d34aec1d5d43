/*
 * Builds the challenges main screen from a view binding, a vertical list backed by one adapter,
 * and a set of LiveData observers. Theme changes, the activity-scoped profile's challenges, and
 * this fragment's user, sections and error streams each get their own ChallengesObserver, told
 * apart by the numbers 0 to 4. Every observer is bound to viewLifecycleOwner, so it is dropped
 * when the view is destroyed and registered again for each new view.
 */
package com.aldania.core.features.challenges.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import theme.ThemeManager
import com.aldania.baseuilib.extension.GDToolTip
import com.aldania.go2bank.R
import challengesui.ChallengesAdapter
import challengesui.ChallengesBaseFragment
import challengesui.ChallengesItemListener
import challengesui.ChallengesObserver
import databinding.FragmentChallengesMainBinding
import databinding.TooltipChallengesLayoutBinding
import shared.UserProfileViewModel

class ChallengesMainFragment : ChallengesBaseFragment() {
    private var toolTip: GDToolTip? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    override val viewModel: ChallengesMainViewModel by viewModels()

    private lateinit var binding: FragmentChallengesMainBinding
    private lateinit var tooltipBinding: TooltipChallengesLayoutBinding
    private lateinit var rootLayout: RelativeLayout
    /**
     * Created once per fragment instance, so it outlives each view and is reused when the view is
     * rebuilt.
     */
    private val adapter: ChallengesAdapter = ChallengesAdapter()
    /**
     * Scoped to the activity, so it is shared with other fragments hosted there.
     */
    private val headerViewModel: UserProfileViewModel by activityViewModels()

    override fun showsToolbar(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChallengesMainBinding.inflate(inflater, container, false)
        ThemeManager.liveData.observe(viewLifecycleOwner, ChallengesObserver(this, INITIAL_STATE))

        // Inflated with attachToParent false, so it is not part of the view hierarchy returned
        // here.
        tooltipBinding = TooltipChallengesLayoutBinding.inflate(inflater, container, false)

        rootLayout = binding.rootRelativeLayout
        binding.recyclerChallenges.apply {
            layoutManager = LinearLayoutManager(this@ChallengesMainFragment.context)
            adapter = this@ChallengesMainFragment.adapter
        }

        headerViewModel.challenges.observe(viewLifecycleOwner, ChallengesObserver(this, 1))
        viewModel.user.observe(viewLifecycleOwner, ChallengesObserver(this, 2))
        viewModel.sections.observe(viewLifecycleOwner, ChallengesObserver(this, 3))
        viewModel.error.observe(viewLifecycleOwner, ChallengesObserver(this, 4))

        adapter.listener = ChallengesItemListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Detaching the adapter stops it keeping the old view's RecyclerView reachable, since the
        // adapter field lives on with the fragment.
        binding.recyclerChallenges.adapter = null
        super.onDestroyView()
    }
}
