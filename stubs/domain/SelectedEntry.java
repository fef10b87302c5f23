package domain;

/** Stand-in: the selected entry ActionTask's kind 12 hands its job; no job reaches it yet. */
public final class SelectedEntry {
}
