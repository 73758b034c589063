package app.log

import timber.log.Timber

/** Login-flow log lines, through Timber. */
object LogHelper {
    fun logInfo(message: String) {
        Timber.i(message)
    }

    fun logFailure(message: String) {
        Timber.e(message)
    }
}
