/*
 * Packs many unrelated one-argument functions into one class, picked by variant in invoke: string
 * checks, Context and View parent walks, navigation destination lookups, view model initializers,
 * serializer lookups, a descriptor builder and a JSON entry printer. Each branch casts the
 * argument to the type it expects, so the wrong type for a variant fails with ClassCastException.
 * Most branches null-check the argument first. Several branches return null to say there is no
 * next item, which lets repeated application stop. StatsViewModel uses variant 0 to derive
 * saveEnabled from its name text.
 */
package app.stats;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.viewmodel.CreationExtras;

import app.chart.TimeUnit;
import app.model.Backup;
import app.model.SkillGroup;
import app.time.TimeUtils;

import descriptors.DescriptorBuilder;

import java.lang.ref.WeakReference;
import java.util.Map;

import jsonsupport.DeferredDescriptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PlatformKt;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.internal.StringOpsKt;

import androidx.lifecycle.SavedStateHandleSupport;

import nav.BackStackViewModel;
import nav.Controller;
import nav.Destination;
import nav.Graph;

import navfragment.NavigatorHelper;

import support.DescriptorProvider;
import support.SavedStateViewModel;
import com.jalvoto.skillapp.R;

public final class ContextFunction implements Function1 {
    public final int variant;

    public ContextFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object arg) {
        // Variants 0 and 1 behave alike, as do 2, 3 and 5, and 13 and 14. Any value above 20
        // reaches the default.
        switch (this.variant) {
            case 0: {
                String text = (String) arg;
                // True only for a non-null string with a non-whitespace character: null and "  "
                // give false, " a" gives true.
                return Boolean.valueOf(text != null && !StringsKt.isBlank(text));
            }
            case 1: {
                String text = (String) arg;
                return Boolean.valueOf(text != null && !StringsKt.isBlank(text));
            }
            case 2: {
                Context context = (Context) arg;
                Intrinsics.checkNotNullParameter(context, "it");
                // Unwraps one ContextWrapper layer and gives null for a plain Context, so applying
                // this repeatedly ends at the innermost base context.
                if (context instanceof ContextWrapper) {
                    return ((ContextWrapper) context).getBaseContext();
                }
                return null;
            }
            case 3: {
                Context context = (Context) arg;
                Intrinsics.checkNotNullParameter(context, "it");
                if (context instanceof ContextWrapper) {
                    return ((ContextWrapper) context).getBaseContext();
                }
                return null;
            }
            case 4:
                // Initializer branches only null-check the creation extras; variants 4 and 11 do
                // nothing else with them.
                Intrinsics.checkNotNullParameter((CreationExtras) arg, "$this$initializer");
                return new BackStackViewModel();
            case 5: {
                Context context = (Context) arg;
                Intrinsics.checkNotNullParameter(context, "it");
                ContextWrapper contextWrapper = context instanceof ContextWrapper ? (ContextWrapper) context : null;
                if (contextWrapper != null) {
                    return contextWrapper.getBaseContext();
                }
                return null;
            }
            case 6: {
                Context context = (Context) arg;
                Intrinsics.checkNotNullParameter(context, "it");
                // Gives the context itself when it is an Activity, else null; no unwrapping
                // happens here.
                return context instanceof Activity ? (Activity) context : null;
            }
            case 7: {
                Destination destination = (Destination) arg;
                Intrinsics.checkNotNullParameter(destination, "it");
                // Parent graph of the destination, or null when it has none.
                return destination.parent;
            }
            case 8: {
                Destination destination = (Destination) arg;
                Intrinsics.checkNotNullParameter(destination, "it");
                Destination startDestination;
                // Only a Graph yields a start destination, found through findNode with the graph's
                // startDestinationId; any other destination yields null.
                if (destination instanceof Graph) {
                    Graph graph = (Graph) destination;
                    startDestination = graph.findNode(graph.graphImpl.startDestinationId);
                } else {
                    startDestination = null;
                }
                return startDestination;
            }
            case 9: {
                View view = (View) arg;
                Intrinsics.checkNotNullParameter(view, "it");
                ViewParent parent = view.getParent();
                // getParent can return a non-View parent at the top of the hierarchy. That case
                // and a missing parent both give null.
                if (parent instanceof View) {
                    return (View) parent;
                }
                return null;
            }
            case 10: {
                View view = (View) arg;
                Intrinsics.checkNotNullParameter(view, "it");
                Object tag = view.getTag(R.id.nav_controller_view_tag);
                // The tag may hold the controller directly or through a WeakReference. The
                // reference gives null once the controller is collected, and any other tag gives
                // null.
                if (tag instanceof WeakReference) {
                    return (Controller) ((WeakReference) tag).get();
                }
                if (tag instanceof Controller) {
                    return (Controller) tag;
                }
                return null;
            }
            case 11:
                Intrinsics.checkNotNullParameter((CreationExtras) arg, "$this$initializer");
                return new NavigatorHelper.ClearedStateViewModel();
            case 12: {
                CreationExtras initializer = (CreationExtras) arg;
                Intrinsics.checkNotNullParameter(initializer, "$this$initializer");
                // Builds the view model with a SavedStateHandle created from the extras.
                return new SavedStateViewModel(SavedStateHandleSupport.createSavedStateHandle(initializer));
            }
            case 13: {
                Destination destination = (Destination) arg;
                Intrinsics.checkNotNullParameter(destination, "destination");
                Graph parent = destination.parent;
                // The parent is returned only when this destination is its start destination. A
                // parent startDestinationId of 5 and a destination id of 5 give the parent; an id
                // of 6 gives null.
                if (parent != null && parent.graphImpl.startDestinationId == destination.impl.id) {
                    return parent;
                }
                return null;
            }
            case 14: {
                Destination destination = (Destination) arg;
                Intrinsics.checkNotNullParameter(destination, "destination");
                Graph parent = destination.parent;
                if (parent != null && parent.graphImpl.startDestinationId == destination.impl.id) {
                    return parent;
                }
                return null;
            }
            case 15: {
                Destination destination = (Destination) arg;
                Intrinsics.checkNotNullParameter(destination, "it");
                return destination.impl.id;
            }
            case 16: {
                Backup backup = (Backup) arg;
                Intrinsics.checkNotNullParameter(backup, "backup");
                // Formats the backup's creation date with the shared TimeUtils formatter.
                return TimeUtils.formatter.format(backup.creationDate);
            }
            case 17: {
                KClass kClass = (KClass) arg;
                Intrinsics.checkNotNullParameter(kClass, "it");
                // Looks up a serializer for the class. An interface with none gets a
                // PolymorphicSerializer; any other class without one gives null.
                KSerializer serializer = SerializersKt.serializerOrNull(kClass);
                if (serializer == null) {
                    if (PlatformKt.isInterface(kClass)) {
                        return new PolymorphicSerializer(kClass);
                    }
                    return null;
                }
                return serializer;
            }
            case 18: {
                KClass kClass = (KClass) arg;
                Intrinsics.checkNotNullParameter(kClass, "it");
                KSerializer serializer = SerializersKt.serializerOrNull(kClass);
                if (serializer == null) {
                    serializer = PlatformKt.isInterface(kClass) ? new PolymorphicSerializer(kClass) : null;
                }
                // Same lookup as variant 17, but a found serializer is wrapped so that it also
                // accepts null values.
                if (serializer != null) {
                    return BuiltinSerializersKt.getNullable(serializer);
                }
                return null;
            }
            case 19: {
                SkillGroup group = (SkillGroup) arg;
                Intrinsics.checkNotNullParameter(group, "group");
                // Converts the group's unit into the chart TimeUnit.
                return TimeUnit.from(group.unit);
            }
            case 20: {
                DescriptorBuilder builder = (DescriptorBuilder) arg;
                Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
                // Adds the five JSON element kinds in this order, each with a DeferredDescriptor
                // over a DescriptorProvider. The branch returns Unit because it only changes the
                // builder in place.
                DescriptorBuilder.addElement(builder, "JsonPrimitive", new DeferredDescriptor(new DescriptorProvider(2)));
                DescriptorBuilder.addElement(builder, "JsonNull", new DeferredDescriptor(new DescriptorProvider(3)));
                DescriptorBuilder.addElement(builder, "JsonLiteral", new DeferredDescriptor(new DescriptorProvider(4)));
                DescriptorBuilder.addElement(builder, "JsonObject", new DeferredDescriptor(new DescriptorProvider(5)));
                DescriptorBuilder.addElement(builder, "JsonArray", new DeferredDescriptor(new DescriptorProvider(6)));
                return Unit.INSTANCE;
            }
            default: {
                Map.Entry entry = (Map.Entry) arg;
                Intrinsics.checkNotNullParameter(entry, "<destruct>");
                String key = (String) entry.getKey();
                JsonElement element = (JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                // Prints one object entry as the quoted, escaped key, a colon and the element's
                // toString; key a with element 1 gives "a":1.
                StringOpsKt.printQuoted(sb, key);
                String text = sb.append(':').append(element).toString();
                Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
                return text;
            }
        }
    }
}
