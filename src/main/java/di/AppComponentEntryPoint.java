package di;

/**
 * The application's injector: TheApplication reads its dependencies from the singleton component
 * through this entry point.
 */
public interface AppComponentEntryPoint {
}
