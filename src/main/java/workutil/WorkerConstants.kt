package workutil

/** Constants of the constraint tracking worker. */
object WorkerConstants {
    /**
     * 19 characters, within the 23-character limit older Android versions put on log tags.
     */
    @JvmField
    val TAG = "ConstraintTrkngWrkr"
}
