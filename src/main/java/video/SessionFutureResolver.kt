package video

import concurrent.FutureResolver
import futures.FutureCompleter
import session.EncoderSession

/** Hands an encoder session the completer of its ready future (kind 0) or released future (kind 1). */
class SessionFutureResolver(@JvmField val session: EncoderSession, @JvmField val kind: Int) : FutureResolver {
    override fun attachCompleter(completer: FutureCompleter): Any? {
        // Any kind other than 0 takes the released path, not only kind 1.
        if(kind == 0) {
            session.readyCompleter = completer
            return "ReadyCompleter"
        }
        session.releasedCompleter = completer
        return "ReleasedCompleter"
    }
}
