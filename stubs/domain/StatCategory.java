package domain;

/** Stand-in: the statistics categories ActionTask's kind 1 keys its flows by; no job reaches it. */
public enum StatCategory {
}
