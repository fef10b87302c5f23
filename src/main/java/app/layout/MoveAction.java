package app.layout;

import app.base.BaseAction;

import app.model.Skill;

/**
 * Drop result: movedSkill moves into the group whose id is groupId.
 */
public final class MoveAction extends BaseAction {

    public final Skill movedSkill;
    public final int groupId;

    public MoveAction(Skill skill, int i) {
        super(0);
        this.movedSkill = skill;
        this.groupId = i;
    }
}
