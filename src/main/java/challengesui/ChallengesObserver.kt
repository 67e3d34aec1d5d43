package challengesui

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import challengesmodel.ChallengeSectionItem
import challengesmodel.ChallengesUserData
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import theme.ThemeProvider

/**
 * Puts what the challenges page observes on the page, by [state]: 0 the theme (the page's background),
 * 1 the customer's profile (the header's name), 2 the customer's standing (the header), 3 the sections
 * (the list), 4 a refused load (a message).
 */
class ChallengesObserver(private val fragment: ChallengesBaseFragment, private val state: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val view = fragment.view ?: return
        val adapter = view.findViewById<RecyclerView>(R.id.recycler_challenges)?.adapter as? ChallengesAdapter
        when (state) {
            THEME -> (value as? ThemeProvider)?.let { theme ->
                theme.getColor(theme.getThemeChallenges()?.view?.background?.content)?.let { view.setBackgroundColor(it) }
            }
            PROFILE -> (value as? UserProfileResponse.UserProfile)?.profiledata?.firstname?.let { adapter?.setName(it) }
            USER -> (value as? ChallengesUserData)?.let { adapter?.setUser(it) }
            SECTIONS -> adapter?.setSections((value as? List<*>).orEmpty().filterIsInstance<ChallengeSectionItem>())
            ERROR -> if (value != null) fragment.showMessageDialog(text = fragment.getString(R.string.challenges_error))
        }
    }

    companion object {
        const val THEME = 0
        const val PROFILE = 1
        const val USER = 2
        const val SECTIONS = 3
        const val ERROR = 4
    }
}
