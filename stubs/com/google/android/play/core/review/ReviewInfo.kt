// Stand-in for com.google.android.play.core.review.ReviewInfo (Play In-App Review, not served by Maven Central).
package com.google.android.play.core.review

/** A granted review flow, identified by its pending intent token. */
class ReviewInfo(@JvmField val token: String)
