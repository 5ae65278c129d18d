package app.core

/**
 * Stand-in for the ad service, which is not rebuilt: it shows no ad, runs the block at once and
 * holds nothing to release.
 */
object AdManager {
    fun runAfterAd(block: () -> Unit) {
        block()
    }

    fun release() {}
}
