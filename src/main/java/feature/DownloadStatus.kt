package feature

/** Where the offline download of a test's videos stands. */
enum class DownloadStatus { IDLE, DOWNLOADING, COMPLETED, ERROR, DISMISSED }
