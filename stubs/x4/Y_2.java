package x4;

/** Stand-in: kotlinx.serialization's ObjectSerializer as ActionTask's default kind names it; no job reaches it. */
public final class Y_2 {
}
