/*
 * Builds the rate-the-app dialog from a custom view and two buttons. The positive button opens
 * this package's store listing. The negative button asks the popup manager to schedule the next
 * rate prompt. Callers still have to create or show the builder.
 */
package com.fenlevo.fitjab.ui.rateApp

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.util.InstanceContainer

class AlertDialogRateApp(context: Context, inflater: LayoutInflater) : AlertDialog.Builder(context) {
    init {
        val view = inflater.inflate(R.layout.view_rate_app_alert, null)
        setView(view)
        setPositiveButton(context.getString(R.string.rate_it)) { _, _ ->
            val uri = Uri.parse("market://details?id=${context.packageName}")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // NO_HISTORY keeps the store screen off the back stack once the user leaves it.
            // NEW_DOCUMENT together with MULTIPLE_TASK opens it as a separate task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            try {
                context.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}")))
            }

        }

        // Only this button reschedules the prompt; choosing to rate schedules nothing.
        setNegativeButton(context.getString(R.string.later)) { _, _ ->
            InstanceContainer.providePopupManager(context).scheduleNextRateAppPopup()
        }
    }
}
