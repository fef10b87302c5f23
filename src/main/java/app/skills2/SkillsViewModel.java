package app.skills2;

import app.core2.CardBinding;
import app.core2.PreferencesRepository;
import app.core2.Repositories;
import app.data.query.GroupMappingFlow;
import app.data.query.GroupQueryCallable;
import app.data.query.SkillDao;
import app.flows.ListItemsFlow;
import app.groups.GroupRepository;
import app.mapping.Stopwatch;
import app.model.SkillFilter;
import app.pages.CombinedFlow;
import app.paging.ItemsCombineBlock;
import app.queries.SkillListFlow;
import app.repository.SkillRepository;
import app.skills.FetchDataCoroutine;
import app.sync.StatsSuspendBlock;

import i0.e0_2;
import i0.j_2;
import i0.l0_2;

import java.util.TreeMap;

import k4.u_2;

import n4.J_2;
import n4.P_2;
import n4.g_2;

import x0.x_2;

public final class SkillsViewModel extends l0_2 {
    public final D.a_2 dispatcherHolder;
    public final CardBinding preferences;
    public final PreferencesRepository editingHelper;
    public final EditingModeState editingModeManager;
    public final u_2 scope;
    public final Stopwatch stopwatch;
    public final CombinedFlow groupsFlow;
    public final g_2 skillsFlow;
    public final j_2 stateIn;
    public final T2.d_2 cacheA;
    public final T2.c_2 cacheB;
    public final T2.c_2 cacheC;

    public SkillsViewModel(Repositories repositories, D.a_2 dispatcherHolder, CardBinding cardBinding, PreferencesRepository preferencesRepository, EditingModeState editingModeState, u_2 scope, Stopwatch stopwatch) {
        Z3.j_2.e(editingModeState, "editingModeManager");
        Z3.j_2.e(scope, "scope");
        Z3.j_2.e(stopwatch, "stopwatch");
        this.dispatcherHolder = dispatcherHolder;
        this.preferences = cardBinding;
        this.editingHelper = preferencesRepository;
        this.editingModeManager = editingModeState;
        this.scope = scope;
        this.stopwatch = stopwatch;
        StatsSuspendBlock statsSuspendBlock = new StatsSuspendBlock(8, null, this);
        // Stopwatch state goes through statsSuspendBlock before being combined with skills and
        // groups.
        o4.o_2 stopwatchFlow = J_2.n(stopwatch.state, statsSuspendBlock);
        SkillDao skillDao = (SkillDao) ((GroupRepository) repositories.groupRepository).dao;
        TreeMap queryPool = x_2.k;
        // Selects every group with no filter, and the statement takes zero arguments.
        x_2 query = i4.e_2.c("SELECT `groups`.`id` AS `id`, `groups`.`name` AS `name`, `groups`.`goalType` AS `goalType`, `groups`.`goalTime` AS `goalTime`, `groups`.`order` AS `order` from groups", 0);
        // The query flow is tied to both tables, even though only groups is selected.
        String[] tables = {"skills", "groups"};
        GroupQueryCallable groupQueryCallable = new GroupQueryCallable(skillDao, query, 0);
        A2.k_2 queryFlow = i4.c_2.b(skillDao.database, true, tables, groupQueryCallable);
        GroupMappingFlow groupMappingFlow = new GroupMappingFlow(queryFlow, 0);
        // Only ungrouped skills are listed here, next to the groups.
        SkillFilter filter = SkillFilter.UNGROUPED;
        SkillListFlow skillListFlow = ((SkillRepository) repositories.skillRepository).getSkills(filter);
        FetchDataCoroutine fetchDataCoroutine = new FetchDataCoroutine(3, null, 0);
        CombinedFlow skillsAndGroups = new CombinedFlow(skillListFlow, groupMappingFlow, fetchDataCoroutine, 2);
        ItemsCombineBlock itemsCombineBlock = new ItemsCombineBlock(1, null, this);
        // Skills and groups are combined first, then that result is combined with stopwatch state.
        this.groupsFlow = new CombinedFlow(skillsAndGroups, stopwatchFlow, itemsCombineBlock, 2);
        this.skillsFlow = J_2.h(new ListItemsFlow(this.groupsFlow, 1));
        this.stateIn = e0_2.a(this.skillsFlow);
        this.cacheA = new T2.d_2(0);
        this.cacheB = new T2.c_2(0);
        this.cacheC = new T2.c_2(0);
    }

    /**
     * Reads the current editing flag, which is false until the flow changes.
     */
    public final boolean isEditing() {
        return ((Boolean) ((P_2) this.editingModeManager.editingState.c).getValue()).booleanValue();
    }
}
