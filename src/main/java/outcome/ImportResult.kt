package outcome

/** importBackupSafely's result when the backup was imported. */
object Success

/** importBackupSafely's result when decoding or importing threw; exception is what was thrown. */
class Failure(@JvmField val exception: Throwable)
