/*
 * Turns incoming push messages that carry a notification payload into a system notification which
 * opens MainActivity with the message data as extras. onMessageReceived builds the notification
 * and starts LoadImageTask for an image under Constants.BASE_URL. The notification is shown from
 * either callback, with the picture only when the download succeeds. The companion's
 * handleOnResumeLauncher reads such extras back from an intent and posts the event id to one of
 * three EventsManager streams.
 */
package com.fenlevo.fitjab.util.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.ui.MainActivity
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.EventsManager

class FCMService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Data-only messages with no notification part are ignored here, so nothing is shown or
        // dispatched for them.
        if (remoteMessage.notification != null) {
            val title = remoteMessage.notification?.title
            val message = remoteMessage.notification?.body

            val bundle = Bundle()
            for (key in remoteMessage.data.keys) {
                bundle.putString(key, remoteMessage.data[key])
            }
            // This key is the marker handleOnResumeLauncher checks to recognise an intent as
            // coming from a notification.
            bundle.putString("google.message_id", remoteMessage.messageId)

            val resultIntent = Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtras(bundle)
            // Request code 0 with FLAG_UPDATE_CURRENT means a newer message overwrites the extras
            // of any still-pending intent, and FLAG_ONE_SHOT lets it fire only once.
            val resultPendingIntent = PendingIntent.getActivity(
                this, 0, resultIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val notificationBuilder =
                NotificationCompat.Builder(this)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setSmallIcon(R.drawable.ic_stat_notofication_icon)
                    .setColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.colorAccent,
                            theme
                        )
                    )

            val imageUrl = "${Constants.BASE_URL}${remoteMessage.data["image_url"]}"
            // Both callbacks show the notification, so it appears once per message whether or not
            // the image loads.
            val task = LoadImageTask(imageUrl, {
                val bigPictureStyle =
                    NotificationCompat.BigPictureStyle().bigPicture(it).bigLargeIcon(null)
                notificationBuilder.setStyle(bigPictureStyle)
                showNotifications(notificationBuilder)
            }, {
                showNotifications(notificationBuilder)
            })

            task.execute()
        }
    }

    private fun showNotifications(notificationBuilder: NotificationCompat.Builder) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed ID 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(
            0 /* ID of notification */,
            notificationBuilder.build()
        )
    }

    companion object {

        fun handleOnResumeLauncher(intent: Intent) {
            if (intent.extras?.get("google.message_id") != null) {
                val data = mutableMapOf<String, String>().apply {
                    for (key in intent.extras?.keySet().orEmpty()) {
                        put(key, intent.extras?.get(key).toString())
                    }
                }
                handleNotification(data)
                // Clearing the extras stops the same notification being handled again when the
                // activity resumes with this intent.
                intent.replaceExtras(Bundle())
            }
        }

        private fun handleNotification(data: Map<String, String>) {
            val id = data["event_id"]
            // Any event_type other than post or level, including a missing one, opens a profile,
            // and a missing event_id is posted as an empty string.
            when (data["event_type"]) {
                "post" -> EventsManager.instance.shouldShowPost.post(id.orEmpty())
                "level" -> EventsManager.instance.shouldShowLevel.post(id.orEmpty())
                else -> EventsManager.instance.shouldShowProfile.post(id.orEmpty())
            }
            Log.i("FCMService", "$data")
        }
    }
}
