package review

import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * The answer to a request for the in-app review ([request], asked for by [fragment] at the
 * rating [rating]): when granted, the review is shown over the fragment's activity.
 */
class ReviewRequestListener(
    private val rating: Int,
    private val fragment: Fragment,
    private val request: Task<ReviewInfo>
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        val activity = fragment.activity ?: return
        if (task.isSuccessful) {
            ReviewManagerFactory.create(activity).launchReviewFlow(activity, task.result)
        }
    }
}
