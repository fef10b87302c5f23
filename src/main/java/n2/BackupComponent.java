package n2;

/**
 * The component of one backup backend; the singleton component builds one per backend.
 */
public interface BackupComponent {
}
