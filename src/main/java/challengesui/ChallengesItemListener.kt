package challengesui

import challengesmodel.ChallengeSectionItem

/** A tapped section of the challenges list: its description, in a message on the page. */
class ChallengesItemListener(private val fragment: ChallengesBaseFragment) {
    fun onSectionClick(item: ChallengeSectionItem) {
        val section = item.section
        if (!section.description.isNullOrEmpty()) {
            fragment.showMessageDialog(title = section.title, text = section.description)
        }
    }
}
