package i0;

/** Stand-in: lifecycle's ViewModelProvider.Factory as ActionTask's kind 9 names it; no job reaches it. */
public interface n0_2 {
}
