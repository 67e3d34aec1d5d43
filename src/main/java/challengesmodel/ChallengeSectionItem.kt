package challengesmodel

import android.content.Context
import com.aldania.networkcorelib.connections.challenges.data.ChallengesResponse

/** One section of the challenges page (achievements, ongoing, completed, promotions) as the list shows it. */
class ChallengeSectionItem(context: Context, val section: ChallengesResponse.ChallengeSection)
