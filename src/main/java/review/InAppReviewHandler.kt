package review

import com.google.android.play.core.review.ReviewInfo

/** Requests the in-app review flow; keeps the review info it was granted. */
class InAppReviewHandler {
    /**
     * Null until review info has been granted.
     */
    @JvmField
    var reviewInfo: ReviewInfo? = null
}
