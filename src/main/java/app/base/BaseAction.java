/*
 * Abstract root of the drop actions; it holds no state of its own.
 */
package app.base;

/**
 * What a drop in the skills list does: move a skill into a group, or merge two skills into a new
 * one. The kind passed is 0.
 */
public abstract class BaseAction {
    public BaseAction(int kind) {
    }
}
