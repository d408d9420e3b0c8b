package messaging

import android.content.Intent

/**
 * A received cloud message and the intent that carried it.
 */
class MessageWrapper(@JvmField val intent: Intent)
