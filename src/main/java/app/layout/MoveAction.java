package app.layout;

import app.base.BaseAction;

import app.model.Skill;

/**
 * Drop result: position carries the id of the group the skill moves into.
 */
public final class MoveAction extends BaseAction {

    public final Skill item;
    public final int position;

    public MoveAction(Skill skill, int i) {
        super(0);
        this.item = skill;
        this.position = i;
    }
}
