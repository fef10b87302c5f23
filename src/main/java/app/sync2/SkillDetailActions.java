/*
 * One-argument actions run from the skill detail screen, chosen by kind; each ignores its
 * argument. Kind 0 opens the record dialog held as the view model's current time unit. The dialog
 * is seeded with the latest record's count and wired to the view model's addRecord through
 * AddRecordReference. Any other kind asks for the notification permission when the platform
 * requires it.
 */
package app.sync2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;

import androidx.fragment.app.FragmentManager;

import com.jalvoto.skillapp.ui.MainActivity;
import com.jalvoto.skillapp.ui.skilldetail.SkillDetailFragment;

import androidx.core.app.ActivityCompat;

import androidx.lifecycle.LiveData;

import permissions.PermissionRequester;

import app.chart.TimeUnit;

import app.model.Record;


public final class SkillDetailActions implements Function1 {
    public final int kind;
    public final SkillDetailFragment fragment;

    public SkillDetailActions(SkillDetailFragment skillDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = skillDetailFragment;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        SkillDetailFragment skillDetailFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                // skillTimeUnit yields a LiveData whose current value must be set; a null value
                // makes checkNotNull throw before any dialog is shown.
                Object dialog = ((LiveData) skillDetailFragment.getViewModel().skillTimeUnit.getValue()).getValue();
                Intrinsics.checkNotNull(dialog);
                TimeUnit recordDialog = (TimeUnit) dialog;
                FragmentManager childFragmentManager = skillDetailFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                Record value2 = (Record) skillDetailFragment.getDetailViewModel().latestRecord.getValue();
                // With no record saved yet the dialog starts from 0; if the newest record has
                // count 25, it starts from 25.
                long count = value2 != null ? value2.count : 0L;
                // The reference has arity 1 and the view model as receiver, so the value the
                // dialog hands back becomes the count passed to AddRecordReference.invoke.
                AddRecordReference addRecord = new AddRecordReference(1, skillDetailFragment.getViewModel(), SkillRecordsViewModel.class, "addRecord", "addRecord(J)Lkotlinx/coroutines/Job;", 8);
                recordDialog.show(childFragmentManager, count, false, addRecord);
                break;
            }
            default: {
                PermissionRequester permissionRequester = skillDetailFragment.permissionRequester;
                // An unset requester throws UninitializedPropertyAccessException, so the throw
                // null line is never reached.
                if (permissionRequester == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionRequester");
                    throw null;
                }
                // Notification permission is only requested at runtime from API 33 on
                if (Build.VERSION.SDK_INT >= 33) {
                    MainActivity activity = permissionRequester.activity;
                    // A result other than 0 (PERMISSION_GRANTED) means the permission is not
                    // granted yet, so the request, with request code 0, is made only then.
                    if (ActivityCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 0);
                    }
                }
                break;
            }
        }
        return unit;
    }
}
