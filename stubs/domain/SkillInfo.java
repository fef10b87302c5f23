package domain;

/** Stand-in: the loaded skill ActionTask's kind 13 hands its job; no job reaches it yet. */
public final class SkillInfo {
}
