package capture

import androidx.lifecycle.Observer

/**
 * An observer of a camera state's live data; the app's one is state.ObserverAdapter, which an
 * observable (n_2 kind 3) hands out.
 */
abstract class StateObserver : Observer<Any?>
