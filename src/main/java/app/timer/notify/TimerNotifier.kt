package app.timer.notify

import F.e_2
import F.f_2
import F.j_2
import F.k_2
import F.l_2
import F.m_2
import F.n_2
import F.o_2
import F.p_2

import L3.h

import M0.H_2

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.widget.RemoteViews

import channel.NotificationChannelFactory

import com.jalvoto.skillapp.R
import com.jalvoto.skillapp.StopTimerBroadcastReceiver

import i0.d_2

import `j$`.time.ZonedDateTime

import java.util.ArrayList

import n0.D_2
import n0.u_2
import n0.w_2

import n4.J_2

import t.g_2

import time.DateTimeUtils

import app.model.Timer
import app.model.Skill

class TimerNotifier(
    val context: Context,
    val notificationManager: NotificationManager,
    val skillRepository: D.a_2
) {

    init {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            val notificationChannelName = context.getString(R.string.notification_channel_name)
            NotificationChannelFactory.prepare()
            notificationManager.createNotificationChannel(
                NotificationChannelFactory.create(notificationChannelName)
            )
        }
    }

    suspend fun showNotification(timer: Timer) {
        val skillId = timer.skillId
        val skill: Skill = J_2.k(skillRepository.u(skillId))

        val builder = k_2()
        builder.b = ArrayList<j_2>()
        builder.c = ArrayList()
        builder.d = ArrayList<j_2>()
        builder.f = true
        val notification1 = Notification()
        builder.l = notification1
        builder.a = context
        builder.j = "com.jalvoto.skillapp.TRACKING"

        notification1.`when` = System.currentTimeMillis()
        notification1.audioStreamType = -1
        builder.n = ArrayList<String>()
        builder.k = true
        notification1.flags = notification1.flags or 2
        notification1.icon = R.drawable.ic_history_black_24dp
        builder.f = false

        builder.a(D.a_2(4, false))

        val contentView1 = RemoteViews(context.packageName, R.layout.notification_stopwatch)
        contentView1.setTextViewText(R.id.title, skill.name);
        val duration = DateTimeUtils.durationBetween(timer.startTime, ZonedDateTime.now(DateTimeUtils.zone));
        contentView1.setChronometer(R.id.chronometer, SystemClock.elapsedRealtime() - duration.toMillis(), null, true);
        builder.i = contentView1
        
        val navDeepLinkBuilder = d_2(context)

        navDeepLinkBuilder.d = D_2(context, w_2()).b(R.navigation.intents)
        navDeepLinkBuilder.i()
        d_2.g(navDeepLinkBuilder, R.id.timer_dest)
        val bundle = H_2.e(h("skillId", skillId))
        navDeepLinkBuilder.f = bundle
        (navDeepLinkBuilder.c as Intent).putExtra(
            "android-support-nav:controller:deepLinkExtras",
            bundle
        )
        // request code is derived from the deep link destinations and their arguments
        var requestCode = ((navDeepLinkBuilder.f as Bundle?)?.let { B3.h.k(it) }) ?: 0
        for (entry in navDeepLinkBuilder.e as ArrayList<u_2>) {
            requestCode = 31 * requestCode + entry.a
            val argumentsHash = entry.b?.let { B3.h.k(it) }
            if (argumentsHash != null) {
                requestCode = 31 * requestCode + argumentsHash
            }
        }
        val taskStackBuilder = navDeepLinkBuilder.c()
        val taskIntents = taskStackBuilder.c
        if (taskIntents.isEmpty()) {
            throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
        }
        val intents = taskIntents.toArray(arrayOfNulls<Intent>(0))
        intents[0] = Intent(intents[0]).addFlags(268484608)
        builder.e = PendingIntent.getActivities(
            taskStackBuilder.d,
            requestCode,
            intents,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            null
        )

        builder.m = true
        val stopLabel: String = context.getString(R.string.stop)
        val stopTimerBroadcastReceiver = Intent(context, StopTimerBroadcastReceiver::class.java)
        stopTimerBroadcastReceiver.putExtra("skillId", skillId)
        val stopTimerPendingIntent =
            PendingIntent.getBroadcast(
                context,
                skillId,
                stopTimerBroadcastReceiver,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        builder.b.add(j_2(stopLabel, stopTimerPendingIntent))

        val extras = Bundle()
        val builder1 =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) n_2.a(
                builder.a,
                builder.j
            ) else Notification.Builder(builder.a)
        val notification = builder.l
        builder1.setWhen(notification.`when`)
            .setSmallIcon(notification.icon, notification.iconLevel)
            .setContent(notification.contentView)
            .setTicker(notification.tickerText, null)
            .setVibrate(notification.vibrate)
            .setLights(
                notification.ledARGB,
                notification.ledOnMS,
                notification.ledOffMS
            )
            .setOngoing((notification.flags and 2) != 0)
            .setOnlyAlertOnce((notification.flags and 8) != 0)
            .setAutoCancel((notification.flags and 16) != 0)
            .setDefaults(notification.defaults).setContentTitle(null as CharSequence?)
            .setContentText(null as CharSequence?).setContentInfo(null as CharSequence?)
            .setContentIntent(builder.e)
            .setDeleteIntent(notification.deleteIntent)
            .setFullScreenIntent(null, (notification.flags and 128) != 0)
            .setNumber(0)
            .setProgress(0, 0, false)
        builder1.setLargeIcon(null as Icon?)
        builder1.setSubText(null as CharSequence?)
            .setUsesChronometer(false).setPriority(0)
        val actionIterator: Iterator<*> = builder.b.iterator()
        while (actionIterator.hasNext()) {
            val iconBuilder = actionIterator.next() as j_2
            val iconCompat = iconBuilder.a()
            val icon = iconCompat?.f(null as Context?)
            val actionBuilder = Notification.Action.Builder(
                icon,
                iconBuilder.f,
                iconBuilder.g
            )
            val extras1 =
                if (iconBuilder.a != null) Bundle(iconBuilder.a) else Bundle()
            val allowGeneratedReplies = iconBuilder.c
            extras1.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies)
            if (Build.VERSION.SDK_INT >= 24) {
                m_2.b(
                    actionBuilder,
                    allowGeneratedReplies
                )
            }
            extras1.putInt("android.support.action.semanticAction", 0)
            if (Build.VERSION.SDK_INT >= 28) {
                o_2.a(actionBuilder)
            }
            if (Build.VERSION.SDK_INT >= 29) {
                f_2.d(actionBuilder)
            }
            if (Build.VERSION.SDK_INT >= 31) {
                p_2.a(actionBuilder)
            }
            extras1.putBoolean("android.support.action.showsUserInterface", iconBuilder.d);
            actionBuilder.addExtras(extras1)
            builder1.addAction(actionBuilder.build())
        }

        if (builder.h != null) {
            extras.putAll(builder.h)
        }

        val contentView = builder.i
        builder1.setShowWhen(builder.f)
        builder1.setLocalOnly(false)
            .setGroup(null)
            .setSortKey(null)
            .setGroupSummary(false)
            .setCategory(null)
            .setColor(0)
            .setVisibility(0)
            .setPublicVersion(null as Notification?)
            .setSound(notification.sound, notification.audioAttributes)
        var people = builder.n
        val silentPeopleList = builder.c
        if (Build.VERSION.SDK_INT < 28) {
            var people2: ArrayList<String>? = null
            if (silentPeopleList != null) {
                people2 = ArrayList(silentPeopleList.size)
                val silentPeopleIterator: Iterator<*> = silentPeopleList.iterator()
                if (silentPeopleIterator.hasNext()) {
                    silentPeopleIterator.next()
                    throw ClassCastException()
                }
            }
            if (people2 != null) {
                if (people == null) {
                    people = people2
                } else {
                    val mergedPeople = g_2<String>(people2.size + people.size)
                    mergedPeople.addAll(people2)
                    mergedPeople.addAll(people)
                    people = ArrayList(mergedPeople)
                }
            }
        }
        if (people != null && !people.isEmpty()) {
            val peopleIterator: Iterator<*> = people.iterator()
            while (peopleIterator.hasNext()) {
                val person = peopleIterator.next() as String
                builder1.addPerson(person)
            }
        }
        if (builder.d.size > 0) {
            if (builder.h == null) {
                builder.h = Bundle()
            }
            var carExtensionBundle = builder.h.getBundle("android.car.EXTENSIONS")
            if (carExtensionBundle == null) {
                carExtensionBundle = Bundle()
            }
            val carExtensions = Bundle(carExtensionBundle)
            val listBundle = Bundle()

            for (i in 0 until builder.d.size) {
                val key = i.toString()
                val action = builder.d[i] as j_2
                val actionBundle = Bundle()
                val iconCompat = action.a()
                actionBundle.putInt("icon", iconCompat?.c() ?: 0)
                actionBundle.putCharSequence("title", action.f)
                actionBundle.putParcelable("actionIntent", action.g)

                val actionExtras = if (action.a != null) Bundle(action.a) else Bundle()
                actionExtras.putBoolean("android.support.allowGeneratedReplies", action.c)
                actionBundle.putBundle("extras", actionExtras)
                actionBundle.putParcelableArray("remoteInputs", null)
                actionBundle.putBoolean("showsUserInterface", action.d)
                actionBundle.putInt("semanticAction", 0)
                listBundle.putBundle(key, actionBundle)
            }
            carExtensionBundle.putBundle("invisible_actions", listBundle)
            carExtensions.putBundle("invisible_actions", listBundle)
            if (builder.h == null) {
                builder.h = Bundle()
            }
            builder.h.putBundle("android.car.EXTENSIONS", carExtensionBundle)
            extras.putBundle("android.car.EXTENSIONS", carExtensions)
        }
        if (Build.VERSION.SDK_INT >= 24) {
            builder1.setExtras(builder.h)
            m_2.d(builder1)
            val customContentView = builder.i
            if (customContentView != null) {
                m_2.c(
                    builder1,
                    customContentView
                )
            }
        }
        if (Build.VERSION.SDK_INT >= 26) {
            n_2.b(builder1)
            n_2.d(builder1)
            n_2.e(builder1)
            n_2.f(builder1)
            n_2.c(builder1, 0)
            if (!TextUtils.isEmpty(builder.j)) {
                builder1.setSound(null as Uri?).setDefaults(0).setLights(
                    0,
                    0,
                    0
                ).setVibrate(null as LongArray?)
            }
        }
        if (Build.VERSION.SDK_INT >= 28) {
            val personIterator: Iterator<*> = silentPeopleList.iterator()
            if (personIterator.hasNext()) {
                personIterator.next()
                throw ClassCastException()
            }
        }
        if (Build.VERSION.SDK_INT >= 29) {
            f_2.b(
                builder1,
                builder.k
            )
            f_2.c(builder1)
        }
        var groupAlertBehaviour = 0
        if (builder.m) {
            builder1.setVibrate(null as LongArray?)
            builder1.setSound(null as Uri?)
            notification.defaults = notification.defaults and -2
            notification.defaults = notification.defaults and -3
            builder1.setDefaults(notification.defaults)
            if (Build.VERSION.SDK_INT >= 26) {
                if (TextUtils.isEmpty(null as String?)) {
                    builder1.setGroup("silent")
                }
                n_2.c(builder1, 1)
            }
            groupAlertBehaviour = 1
        }

        val style = builder.g
        if (style != null && Build.VERSION.SDK_INT >= 24) {
            builder1.setStyle(l_2.a())
        }
        var bigContentViewToUse: RemoteViews? = null
        if (style != null && Build.VERSION.SDK_INT < 24 && (style.d as k_2).i != null) {
            bigContentViewToUse = style.r((style.d as k_2).i, false)
        }
        val builtNotification: Notification
        if (Build.VERSION.SDK_INT >= 26) {
            builtNotification = builder1.build()
        } else if (Build.VERSION.SDK_INT >= 24) {
            builtNotification = builder1.build()
            if (groupAlertBehaviour != 0) {
                if (builtNotification.group != null && (builtNotification.flags and 512) != 0 && groupAlertBehaviour == 2) {
                    e_2.h(builtNotification)
                }
                if (builtNotification.group != null && (builtNotification.flags and 512) == 0 && groupAlertBehaviour == 1) {
                    e_2.h(builtNotification)
                }
            }
        } else {
            builder1.setExtras(extras)
            builtNotification = builder1.build()
            if (contentView != null) {
                builtNotification.contentView = contentView
            }

            if (groupAlertBehaviour != 0) {
                if (builtNotification.group != null && (builtNotification.flags and 512) != 0 && groupAlertBehaviour == 2) {
                    e_2.h(builtNotification)
                }
                if (builtNotification.group != null && (builtNotification.flags and 512) == 0 && groupAlertBehaviour == 1) {
                    e_2.h(builtNotification)
                }
            }
        }
        if (bigContentViewToUse != null) {
            builtNotification.contentView = bigContentViewToUse
        } else if (contentView != null) {
            builtNotification.contentView = contentView
        }

        if (style != null) {
            bigContentViewToUse = null
            if (Build.VERSION.SDK_INT < 24) {
                val bigContentView = (style.d as k_2).i
                bigContentViewToUse = bigContentView?.let { style.r(it, true) }
            }
            if (bigContentViewToUse != null) {
                builtNotification.bigContentView = bigContentViewToUse
            }
        }

        if (style != null) {
            if (Build.VERSION.SDK_INT < 24) {
                (style.d as k_2).i
            }
        }
        if (style != null) {
            builtNotification.extras?.putString(
                "androidx.core.app.extra.COMPAT_TEMPLATE",
                "androidx.core.app.NotificationCompat\$DecoratedCustomViewStyle"
            )
        }
        try {
            notificationManager.notify(skillId, builtNotification)
        } catch (e: SecurityException) {
        }
    }

    suspend fun cancelStaleNotifications(timers: List<Timer>) {
        val skillIdsWithActiveTimers = timers.map { it.skillId }

        // clear notifications that no longer belong to a running timer
        for (activeNotification in notificationManager.activeNotifications) {
            if (!skillIdsWithActiveTimers.contains(activeNotification.id)) {
                notificationManager.cancel(activeNotification.id)
            }
        }

        // this will refresh elapsed times
        timers.forEach { showNotification(it) }
    }
}
