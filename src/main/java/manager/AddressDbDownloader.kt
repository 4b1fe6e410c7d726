package manager

import androidx.work.WorkManager

/**
 * Holds the WorkManager the address database download (DownloadAddressDbWorker) is enqueued on.
 */
class AddressDbDownloader(val workManager: WorkManager)
