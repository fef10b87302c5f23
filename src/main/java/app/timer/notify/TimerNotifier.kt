package app.timer.notify

import F.NotificationBuilderState
import F.NotificationCompatBuilder

import android.app.Notification
import android.app.NotificationChannel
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

import androidx.collection.ArraySet
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder

import com.jalvoto.skillapp.R
import com.jalvoto.skillapp.StopTimerBroadcastReceiver

import java.time.ZonedDateTime

import java.util.ArrayList

import kotlinx.coroutines.flow.first

import app.data.skill.SkillQueries

import util.TimeUtils

import app.model.Timer
import app.model.Skill

class TimerNotifier(
    val context: Context,
    val notificationManager: NotificationManager,
    val skillRepository: SkillQueries
) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannelName = context.getString(R.string.notification_channel_name)
            notificationManager.createNotificationChannel(
                NotificationChannel("com.jalvoto.skillapp.TRACKING", notificationChannelName, NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    suspend fun showNotification(timer: Timer) {
        val skillId = timer.skillId
        val skill: Skill = skillRepository.observeSkill(skillId).first()

        val builder = NotificationBuilderState()
        builder.mActions = ArrayList<NotificationCompat.Action>()
        builder.mPersonList = ArrayList()
        builder.mInvisibleActions = ArrayList<NotificationCompat.Action>()
        builder.mShowWhen = true
        val baseNotification = Notification()
        builder.mNotification = baseNotification
        builder.a = context
        builder.mChannelId = "com.jalvoto.skillapp.TRACKING"

        baseNotification.`when` = System.currentTimeMillis()
        baseNotification.audioStreamType = -1
        builder.mPeople = ArrayList<String>()
        builder.mAllowSystemGeneratedContextualActions = true
        baseNotification.flags = baseNotification.flags or Notification.FLAG_ONGOING_EVENT
        baseNotification.icon = R.drawable.ic_history_black_24dp
        builder.mShowWhen = false

        builder.a(NotificationCompat.DecoratedCustomViewStyle())

        val stopwatchView = RemoteViews(context.packageName, R.layout.notification_stopwatch)
        stopwatchView.setTextViewText(R.id.title, skill.name);
        val duration = TimeUtils.between(timer.startTime, ZonedDateTime.now(TimeUtils.zone));
        stopwatchView.setChronometer(R.id.chronometer, SystemClock.elapsedRealtime() - duration.toMillis(), null, true);
        builder.i = stopwatchView
        
        val navDeepLinkBuilder = NavDeepLinkBuilder(context)

        navDeepLinkBuilder.setGraph(R.xml.intents)
        navDeepLinkBuilder.setDestination(R.id.timer_dest)
        val bundle = bundleOf("skillId" to skillId)
        navDeepLinkBuilder.setArguments(bundle)
        // request code is derived from the deep link destinations and their arguments
        builder.e = navDeepLinkBuilder.createPendingIntent()

        builder.mSilent = true
        val stopLabel: String = context.getString(R.string.stop)
        val stopIntent = Intent(context, StopTimerBroadcastReceiver::class.java)
        stopIntent.putExtra("skillId", skillId)
        val stopTimerPendingIntent =
            PendingIntent.getBroadcast(
                context,
                skillId,
                stopIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        builder.mActions.add(NotificationCompat.Action(0, stopLabel, stopTimerPendingIntent))

        val extras = Bundle()
        val platformBuilder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(
                builder.a,
                builder.mChannelId
            ) else Notification.Builder(builder.a)
        val notification = builder.mNotification
        platformBuilder.setWhen(notification.`when`)
            .setSmallIcon(notification.icon, notification.iconLevel)
            .setContent(notification.contentView)
            .setTicker(notification.tickerText, null)
            .setVibrate(notification.vibrate)
            .setLights(
                notification.ledARGB,
                notification.ledOnMS,
                notification.ledOffMS
            )
            .setOngoing((notification.flags and Notification.FLAG_ONGOING_EVENT) != 0)
            .setOnlyAlertOnce((notification.flags and Notification.FLAG_ONLY_ALERT_ONCE) != 0)
            .setAutoCancel((notification.flags and Notification.FLAG_AUTO_CANCEL) != 0)
            .setDefaults(notification.defaults).setContentTitle(null as CharSequence?)
            .setContentText(null as CharSequence?).setContentInfo(null as CharSequence?)
            .setContentIntent(builder.e)
            .setDeleteIntent(notification.deleteIntent)
            .setFullScreenIntent(null, (notification.flags and Notification.FLAG_HIGH_PRIORITY) != 0)
            .setNumber(0)
            .setProgress(0, 0, false)
        platformBuilder.setLargeIcon(null as Icon?)
        platformBuilder.setSubText(null as CharSequence?)
            .setUsesChronometer(false).setPriority(0)
        val actionIterator: Iterator<*> = builder.mActions.iterator()
        while (actionIterator.hasNext()) {
            val compatAction = actionIterator.next() as NotificationCompat.Action
            val iconCompat = compatAction.iconCompat
            val icon = iconCompat?.toIcon(null as Context?)
            val actionBuilder = Notification.Action.Builder(
                icon,
                compatAction.title,
                compatAction.actionIntent
            )
            val platformActionExtras =
                if (compatAction.extras != null) Bundle(compatAction.extras) else Bundle()
            val allowGeneratedReplies = compatAction.allowGeneratedReplies
            platformActionExtras.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies)
            if (Build.VERSION.SDK_INT >= 24) {
                actionBuilder.setAllowGeneratedReplies(
                    allowGeneratedReplies
                )
            }
            platformActionExtras.putInt("android.support.action.semanticAction", 0)
            if (Build.VERSION.SDK_INT >= 28) {
                actionBuilder.setSemanticAction(0)
            }
            if (Build.VERSION.SDK_INT >= 29) {
                actionBuilder.setContextual(false)
            }
            if (Build.VERSION.SDK_INT >= 31) {
                actionBuilder.setAuthenticationRequired(false)
            }
            platformActionExtras.putBoolean("android.support.action.showsUserInterface", compatAction.showsUserInterface);
            actionBuilder.addExtras(platformActionExtras)
            platformBuilder.addAction(actionBuilder.build())
        }

        if (builder.mExtras != null) {
            extras.putAll(builder.mExtras)
        }

        val contentView = builder.i
        platformBuilder.setShowWhen(builder.mShowWhen)
        platformBuilder.setLocalOnly(false)
            .setGroup(null)
            .setSortKey(null)
            .setGroupSummary(false)
            .setCategory(null)
            .setColor(0)
            .setVisibility(0)
            .setPublicVersion(null as Notification?)
            .setSound(notification.sound, notification.audioAttributes)
        var people = builder.mPeople
        val silentPeopleList = builder.mPersonList
        if (Build.VERSION.SDK_INT < 28) {
            var silentPeople: ArrayList<String>? = null
            if (silentPeopleList != null) {
                silentPeople = ArrayList(silentPeopleList.size)
                val silentPeopleIterator: Iterator<*> = silentPeopleList.iterator()
                if (silentPeopleIterator.hasNext()) {
                    silentPeopleIterator.next()
                    throw ClassCastException()
                }
            }
            if (silentPeople != null) {
                if (people == null) {
                    people = silentPeople
                } else {
                    val mergedPeople = ArraySet<String>(silentPeople.size + people.size)
                    mergedPeople.addAll(silentPeople)
                    mergedPeople.addAll(people)
                    people = ArrayList(mergedPeople)
                }
            }
        }
        if (people != null && !people.isEmpty()) {
            val peopleIterator: Iterator<*> = people.iterator()
            while (peopleIterator.hasNext()) {
                val person = peopleIterator.next() as String
                platformBuilder.addPerson(person)
            }
        }
        if (builder.mInvisibleActions.size > 0) {
            if (builder.mExtras == null) {
                builder.mExtras = Bundle()
            }
            var carExtensionBundle = builder.mExtras.getBundle("android.car.EXTENSIONS")
            if (carExtensionBundle == null) {
                carExtensionBundle = Bundle()
            }
            val carExtensions = Bundle(carExtensionBundle)
            val listBundle = Bundle()

            for (i in 0 until builder.mInvisibleActions.size) {
                val key = i.toString()
                val action = builder.mInvisibleActions[i] as NotificationCompat.Action
                val actionBundle = Bundle()
                val iconCompat = action.iconCompat
                actionBundle.putInt("icon", iconCompat?.resId ?: 0)
                actionBundle.putCharSequence("title", action.title)
                actionBundle.putParcelable("actionIntent", action.actionIntent)

                val actionExtras = if (action.extras != null) Bundle(action.extras) else Bundle()
                actionExtras.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies)
                actionBundle.putBundle("extras", actionExtras)
                actionBundle.putParcelableArray("remoteInputs", null)
                actionBundle.putBoolean("showsUserInterface", action.showsUserInterface)
                actionBundle.putInt("semanticAction", 0)
                listBundle.putBundle(key, actionBundle)
            }
            carExtensionBundle.putBundle("invisible_actions", listBundle)
            carExtensions.putBundle("invisible_actions", listBundle)
            if (builder.mExtras == null) {
                builder.mExtras = Bundle()
            }
            builder.mExtras.putBundle("android.car.EXTENSIONS", carExtensionBundle)
            extras.putBundle("android.car.EXTENSIONS", carExtensions)
        }
        if (Build.VERSION.SDK_INT >= 24) {
            platformBuilder.setExtras(builder.mExtras)
            platformBuilder.setRemoteInputHistory(null as Array<CharSequence>?)
            val customContentView = builder.i
            if (customContentView != null) {
                platformBuilder.setCustomContentView(
                    customContentView
                )
            }
        }
        if (Build.VERSION.SDK_INT >= 26) {
            platformBuilder.setBadgeIconType(0)
            platformBuilder.setSettingsText(null)
            platformBuilder.setShortcutId(null)
            platformBuilder.setTimeoutAfter(0)
            platformBuilder.setGroupAlertBehavior(0)
            if (!TextUtils.isEmpty(builder.mChannelId)) {
                platformBuilder.setSound(null as Uri?).setDefaults(0).setLights(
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
            platformBuilder.setAllowSystemGeneratedContextualActions(
                builder.mAllowSystemGeneratedContextualActions
            )
            platformBuilder.setBubbleMetadata(null)
        }
        var groupAlertBehaviour = 0
        if (builder.mSilent) {
            platformBuilder.setVibrate(null as LongArray?)
            platformBuilder.setSound(null as Uri?)
            notification.defaults = notification.defaults and -2
            notification.defaults = notification.defaults and -3
            platformBuilder.setDefaults(notification.defaults)
            if (Build.VERSION.SDK_INT >= 26) {
                if (TextUtils.isEmpty(null as String?)) {
                    platformBuilder.setGroup("silent")
                }
                platformBuilder.setGroupAlertBehavior(1)
            }
            groupAlertBehaviour = 1
        }

        val style = builder.mStyle
        if (style != null && Build.VERSION.SDK_INT >= 24) {
            platformBuilder.setStyle(Notification.DecoratedCustomViewStyle())
        }
        var bigContentViewToUse: RemoteViews? = null
        if (style != null && Build.VERSION.SDK_INT < 24 && builder.i != null) {
            bigContentViewToUse = style.makeContentView(null)
        }
        val builtNotification: Notification
        if (Build.VERSION.SDK_INT >= 26) {
            builtNotification = platformBuilder.build()
        } else if (Build.VERSION.SDK_INT >= 24) {
            builtNotification = platformBuilder.build()
            if (groupAlertBehaviour != 0) {
                if (builtNotification.group != null && (builtNotification.flags and Notification.FLAG_GROUP_SUMMARY) != 0 && groupAlertBehaviour == 2) {
                    NotificationCompatBuilder.removeSoundAndVibration(builtNotification)
                }
                if (builtNotification.group != null && (builtNotification.flags and Notification.FLAG_GROUP_SUMMARY) == 0 && groupAlertBehaviour == 1) {
                    NotificationCompatBuilder.removeSoundAndVibration(builtNotification)
                }
            }
        } else {
            platformBuilder.setExtras(extras)
            builtNotification = platformBuilder.build()
            if (contentView != null) {
                builtNotification.contentView = contentView
            }

            if (groupAlertBehaviour != 0) {
                if (builtNotification.group != null && (builtNotification.flags and Notification.FLAG_GROUP_SUMMARY) != 0 && groupAlertBehaviour == 2) {
                    NotificationCompatBuilder.removeSoundAndVibration(builtNotification)
                }
                if (builtNotification.group != null && (builtNotification.flags and Notification.FLAG_GROUP_SUMMARY) == 0 && groupAlertBehaviour == 1) {
                    NotificationCompatBuilder.removeSoundAndVibration(builtNotification)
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
                val bigContentView = builder.i
                bigContentViewToUse = bigContentView?.let { style.makeBigContentView(null) }
            }
            if (bigContentViewToUse != null) {
                builtNotification.bigContentView = bigContentViewToUse
            }
        }

        if (style != null) {
            if (Build.VERSION.SDK_INT < 24) {
                builder.i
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
