/*
 * Value holder for the backend a restore screen targets. Equality, hash and text form all derive
 * from the single backupBackend field.
 */
package app.restore;

import com.jalvoto.skillapp.data.di.BackupBackend;

public final class RestoreBackupFragmentArgs {

    public final BackupBackend backupBackend;

    public RestoreBackupFragmentArgs(BackupBackend backupBackend) {
        this.backupBackend = backupBackend;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RestoreBackupFragmentArgs)) {
            return false;
        }
        // This compares references, so two args are equal only when they hold the very same
        // backend object.
        return this.backupBackend == ((RestoreBackupFragmentArgs) obj).backupBackend;
    }

    public int hashCode() {
        return this.backupBackend.hashCode();
    }

    public String toString() {
        return "RestoreBackupFragmentArgs(backupBackend=" + this.backupBackend + ")";
    }
}
