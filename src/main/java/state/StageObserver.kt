package state

import app.dispatch3.ImageStage
import app.dispatch3.StreamStage

/** Told of updates to image and stream stages. */
interface StageObserver {
    /**
     * Overloaded by stage type, so the call is chosen by the argument's static type.
     */
    fun onStageUpdated(stage: ImageStage)

    fun onStageUpdated(stage: StreamStage)
}
