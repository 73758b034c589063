package tools.log

import timber.log.Timber

/** Debug log lines, through Timber. */
class Logger {
    companion object {
        fun d(message: String) {
            Timber.d(message)
        }
    }
}
