/*
 * Packs a receiver, an argument and an integer kind into one Function0, so a single class serves
 * as several deferred callbacks. When invoked, it casts both objects to the types that kind
 * expects, so a mismatched pair fails with ClassCastException only at that point. Kinds 0 to 4
 * cause side effects and return Unit. Kind 5 returns an enum descriptor, and every other kind
 * returns a map from alternative JSON names to element indices.
 */
package app.util;

import app.chart.TimeUnit;

import kotlin.Unit;
import kotlin.Pair;

import kotlin.collections.MapsKt;

import app.core2.TaggedHolder;

import settings.JsonSettings;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;

import app.backup.FlowWrapper;
import app.backup.SyncRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.descriptors.SerialDescriptor;

import serialerrors.SerializationFailure;

import app.skills2.LoadSkillCoroutineKt;
import app.skills2.SkillsViewModel;

import app.model.Timer;
import app.model.Record;
import app.model.Skill;

import editing.RecordEditor;

import serialinternal.EnumCoder;
import serialinternal.EnumSerialDescriptor;

import kotlin.jvm.internal.Intrinsics;

import jsoninternal.JsonNameChecks;

import json.AlternativeNames;
import json.JsonFormat;
import json.JsonInstance;

import kotlinx.serialization.descriptors.SerialKind;

import kotlin.jvm.functions.Function0;

import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import timepicker.CountPickedCallback;

import kotlinx.coroutines.BuildersKt;

// Runs one of several deferred actions, chosen by kind, on the stored receiver and argument.
public final class ActionLambda implements Function0 {
    /**
     * Selects the branch in invoke; any value other than 0 to 5, including negatives, falls to the
     * alternative-names branch.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * The parameter order is receiver, kind, argument; SnackbarHelper calls it as (host, 0,
     * record).
     */
    public ActionLambda(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The receiver's third slot holds the editor, whose owner is cast and used as the
                // FragmentManager hosting the picker.
                RecordEditor editor = (RecordEditor) ((TaggedHolder) this.receiver).third;
                Record record = (Record) this.argument;
                // The record's stored unit selects the picker, which opens at the record's current
                // count and reports the picked value to a callback bound to the editor and record.
                TimeUnit timeUnit = TimeUnit.from(record.unit);
                CountPickedCallback callback = new CountPickedCallback(editor, 1, record);
                timeUnit.show((FragmentManager) editor.owner, record.count, true, callback);
                return Unit.INSTANCE;
            case 1:
                ((SyncRepository) this.receiver).pending.remove((FlowWrapper) this.argument);
                return Unit.INSTANCE;
            // Detaches the listener; this must be the same instance that was registered, otherwise
            // nothing is removed.
            case 2:
                ((SharedPreferences) this.receiver).unregisterOnSharedPreferenceChangeListener((OnSharedPreferenceChangeListener) this.argument);
                return Unit.INSTANCE;
            case 3:
                SkillsViewModel viewModel = (SkillsViewModel) this.receiver;
                // Calling getClass throws NullPointerException at once if the receiver is null,
                // before the coroutine captures it.
                viewModel.getClass();
                Timer timer = (Timer) this.argument;
                kotlin.jvm.functions.Function2 toggleSkillTimer = (scope, continuation) -> LoadSkillCoroutineKt.toggleSkillTimer(viewModel, timer, (kotlin.coroutines.Continuation) continuation);
                // Launches the toggle in the view model's scope with no extra context and the
                // default start, so invoke returns before the toggle completes.
                BuildersKt.launch(viewModel.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, toggleSkillTimer);
                return Unit.INSTANCE;
            case 4:
                T2.SingleLiveEvent channel = ((SkillsViewModel) this.receiver).openSkillEvent;
                Skill skill = (Skill) this.argument;
                // The skill is sent paired with its negated id; for example, id 7 is sent as -7.
                Long negatedId = -(long) skill.id;
                channel.send(new Pair(skill, negatedId));
                return Unit.INSTANCE;
            case 5:
                EnumCoder serializer = (EnumCoder) this.receiver;
                serializer.getClass();
                Object[] values = serializer.values;
                // The descriptor is named by the string argument and sized to the values array,
                // then each constant is added by its name in that array's order.
                EnumSerialDescriptor descriptor = new EnumSerialDescriptor((String) this.argument, values.length);
                for (Object value : values) {
                    descriptor.addElement(((Enum) value).name(), false);
                }
                return descriptor;
            default:
                // Maps each alternative name to its element index; LinkedHashMap keeps the order
                // in which the names were added.
                Map map = new LinkedHashMap();
                JsonFormat json = (JsonInstance) this.argument;
                JsonSettings settings = json.configuration;
                SerialDescriptor serialDescriptor = (SerialDescriptor) this.receiver;
                // The name checks run before any element annotation is read.
                JsonNameChecks.check(serialDescriptor, json);
                int elementsCount = serialDescriptor.getElementsCount();
                for (int i = 0; i < elementsCount; i++) {
                    Iterable annotations = serialDescriptor.getElementAnnotations(i);
                    ArrayList matching = new ArrayList();
                    for (Object annotation : annotations) {
                        if (annotation instanceof AlternativeNames) {
                            matching.add(annotation);
                        }
                    }
                    // An element is used only if exactly one AlternativeNames annotation is
                    // present; with none or several, it is skipped.
                    AlternativeNames alternativeNames = (AlternativeNames) (matching.size() == 1 ? matching.get(0) : null);
                    if (alternativeNames != null) {
                        String[] names = alternativeNames.names();
                        if (names != null) {
                            for (String name : names) {
                                // This label only shapes the error text: enum descriptors say
                                // "enum value", all others "property".
                                String elementKind = Intrinsics.areEqual(serialDescriptor.getKind(), SerialKind.ENUM.INSTANCE) ? "enum value" : "property";
                                // A name that is already mapped, whether by an earlier element or
                                // earlier in this element's own list, aborts the build. For
                                // example, if element 0 lists "a" and element 2 lists "a" too, the
                                // error names element 2 and element 0.
                                if (map.containsKey(name)) {
                                    throw new SerializationFailure("The suggested name '" + name + "' for " + elementKind + ' ' + serialDescriptor.getElementName(i) + " is already one of the names for " + elementKind + ' ' + serialDescriptor.getElementName(((Number) MapsKt.getValue(map, name)).intValue()) + " in " + serialDescriptor);
                                }
                                map.put(name, Integer.valueOf(i));
                            }
                        }
                    }
                }
                // An empty result is replaced by the shared empty map instead of returning the
                // empty LinkedHashMap.
                return map.isEmpty() ? MapsKt.emptyMap() : map;
        }
    }
}
