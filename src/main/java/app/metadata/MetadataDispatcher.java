/*
 * A one-argument function whose invoke runs one of ten bodies, chosen by the classId fixed at
 * construction. Each body casts captured to its own type, so an id and captured object must be
 * paired correctly or a ClassCastException follows. The bodies: a view-model lookup,
 * element-to-string rendering, building a library entry from JSON, an index lookup, a substring
 * taken from an inclusive range, a test whether an int array touches a range, and four callbacks
 * that take a Throwable, ignore it and signal the captured object.
 */
package app.metadata;

import B3.h;

import K2.e_2;

import kotlin.Unit;

import M3.s_2;
import kotlin.collections.MapsKt;

import Y1.c_2;
import Y1.d_2;
import Y1.f_2;

import kotlin.jvm.functions.Function1;

import Z3.k_2;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import k4.g_2;

import org.json.JSONArray;
import org.json.JSONObject;

import app.paging.P0_2;
import app.paging.W0_2;

// Several one-argument functions share this class; classId selects which body runs.
public final class MetadataDispatcher extends k_2 implements Function1 {
    /**
     * Any value outside 0–8 falls through to the default body.
     */
    public final int classId;
    public final Object captured;

    public MetadataDispatcher(int i, Object obj) {
        super(1);
        this.classId = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.classId) {
            case 0:
                return (ViewModel) ((e_2) this.captured).j(p0);
            case 1:
                // Printing a marker instead of the element avoids endless recursion when a
                // collection contains itself.
                return p0 == ((M3.a_2) this.captured) ? "(this Collection)" : String.valueOf(p0);
            case 2: {
                // Builds a library entry from its JSON object; license ids are resolved through the captured map.
                JSONObject json = (JSONObject) p0;
                JSONArray licenseArray = json.optJSONArray("licenses");
                List empty = s_2.c;
                List licenseList;
                // When the "licenses" key is absent, the shared empty list is used and no map
                // lookups happen.
                if (licenseArray == null) {
                    licenseList = empty;
                } else {
                    ArrayList resolved = new ArrayList<>();
                    licenseList = resolved;
                    int count = licenseArray.length();
                    for (int i = 0; i < count; i++) {
                        String licence = licenseArray.getString(i);
                        // An id missing from the map adds null here. The loop below drops it.
                        resolved.add((d_2) ((LinkedHashMap) this.captured).get(licence));
                    }
                }
                ArrayList nonNullLicenses = new ArrayList<>();
                for (d_2 license : (List<d_2>) licenseList) {
                    if (license != null) {
                        nonNullLicenses.add(license);
                    }
                }
                int capacity = MapsKt.mapCapacity(M3.l_2.l0(nonNullLicenses, 12));
                // A set, so a license listed twice in the JSON appears once in the entry.
                HashSet licenses = new HashSet<>(capacity);
                M3.j_2.I0(nonNullLicenses, licenses);
                JSONArray developerArray = json.optJSONArray("developers");
                List developers = developerArray != null ? h.q(developerArray, b2.a_2.e) : empty;
                JSONObject jsonOrg = json.optJSONObject("organization");
                Y1.e_2 organization = null;
                if (jsonOrg != null) {
                    String orgName = jsonOrg.getString("name");
                    organization = new Y1.e_2(orgName, jsonOrg.optString("url"));
                }
                JSONObject jsonScm = json.optJSONObject("scm");
                f_2 scm = jsonScm != null ? new f_2(jsonScm.optString("connection"), jsonScm.optString("developerConnection"), jsonScm.optString("url")) : null;
                Set funding = M3.j_2.N0(h.q(json.optJSONArray("funding"), b2.a_2.f));
                // uniqueId is the only required key: getString throws JSONException when it is
                // absent. The optional strings default to empty.
                String uniqueId = json.getString("uniqueId");
                String artifactVersion = json.optString("artifactVersion");
                // Name falls back to the id, so {"uniqueId":"x"} gives name "x".
                String name = json.optString("name", uniqueId);
                return new c_2(uniqueId, artifactVersion, name, json.optString("description"), json.optString("website"), developers, organization, scm, licenses, funding, json.optString("tag"));
            }
            case 3: {
                int index = ((Number) p0).intValue();
                return ((h4.h) this.captured).b(index);
            }
            case 4: {
                e4.d_2 it = (e4.f_2) p0;
                String text = (String) this.captured;
                // The range end is inclusive, hence d + 1. With c = 2 and d = 4, "abcdefg" gives
                // "cde".
                return text.subSequence(it.c, it.d + 1).toString();
            }
            case 5: {
                Throwable cause = (Throwable) p0;
                // The same Unit is passed to n and returned, so the caller sees the value that was
                // signalled.
                Unit unit = Unit.INSTANCE;
                ((g_2) this.captured).n(unit);
                return unit;
            }
            case 6: {
                Throwable cause = (Throwable) p0;
                ((P0_2) this.captured).c.j(null, false);
                return Unit.INSTANCE;
            }
            case 7: {
                W0_2 pageStash = (W0_2) p0;
                int[] indices = pageStash.a;
                boolean found = false;
                // Stops at the first index inside the inclusive range c..d. With indices {1, 7}
                // and range 5..9, 7 matches and the result is true. An empty array yields false.
                for (int i : indices) {
                    e4.d_2 range = (e4.f_2) this.captured;
                    if (range.c <= i && i <= range.d) {
                        found = true;
                        break;
                    }
                }
                return found;
            }
            case 8: {
                Throwable cause = (Throwable) p0;
                ((s4.h) this.captured).b();
                return Unit.INSTANCE;
            }
            default: {
                // Like cases 5, 6 and 8, this body ignores the Throwable. It cancels the captured
                // object with false as the argument.
                Throwable cause = (Throwable) p0;
                ((W1.a_2) this.captured).cancel(false);
                return Unit.INSTANCE;
            }
        }
    }
}
