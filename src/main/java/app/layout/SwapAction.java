/*
 * Drop result pairing two ungrouped skills of one unit, which the drop handler puts into a new
 * group.
 */
package app.layout;

import app.base.BaseAction;

import app.model.Skill;

public final class SwapAction extends BaseAction {

    public final Skill first;

    public final Skill second;

    public SwapAction(Skill skill, Skill skill2) {
        super(0);
        this.first = skill;
        this.second = skill2;
    }
}
