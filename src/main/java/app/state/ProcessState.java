/*
 * Four restore states; Idle comes first, so its ordinal is 0.
 */
package app.state;

/**
 * Where a restore stands.
 */
public enum ProcessState {
    Idle,
    Active,
    Done,
    Failed
}
