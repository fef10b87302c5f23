package di;

/**
 * StopTimerBroadcastReceiver's injector: the receiver reads its stopwatch from the singleton
 * component through this entry point.
 */
public interface StopTimerEntryPoint {
}
