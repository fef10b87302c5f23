package app.core;

/** Stand-in: savedstate's SavedStateRegistry as SavedStateOwner names it; ActionTask's kind 0 (no job reaches it) only needs the type. */
public final class StateRegistry {
}
