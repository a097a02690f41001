/*
 * Immutable snapshot of a download run: its status, files finished out of total, and the current
 * file's percentage.
 */
package feature

data class DownloadProgress(val state: DownloadStatus, val done: Int = 0, val total: Int = 0, val progressSingleFile: Int = 0) {
    override fun toString(): String =
        "DownloadVideoFilesState(state=$state, done=$done, total=$total, progressSingleFile=$progressSingleFile)"
}
