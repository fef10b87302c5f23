package i0;

/** Stand-in: the lifecycle type ActionTask's kind 8 hands to FlowLiveDataConversions.f; no job reaches it. */
public final class q0_2 {
}
