package challengesmodel

import com.aldania.networkcorelib.connections.challenges.data.ChallengesResponse

/**
 * The customer's standing in challenges as the header shows it: the level's title and number, the
 * points balance, and the progress towards the next level (current of target points).
 */
class ChallengesUserData(user: ChallengesResponse.ChallengeUser) {
    val name: String? = user.level?.title
    val level: Int? = user.level?.level
    val points: Int? = user.points?.balance
    var progress: Int? = user.points?.current
    var progressTotal: Int? = user.points?.target
}
