/*
 * Builds and immediately shows an alert with a title, a message, a positive button and a neutral
 * button whose label may be null, from one static call that needs only a Context.
 */
package com.fenlevo.fitjab.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class Dialog {
    companion object {
        fun showDialog(context: Context, listener: DialogInterface.OnClickListener, title: String, msg: String, posBtn: String, neutralBtn: String?) {
            // Both buttons report to the same listener.
            AlertDialog.Builder(context).setTitle(title).setMessage(msg).setNeutralButton(neutralBtn, listener).setPositiveButton(posBtn, listener).show()
        }
    }
}
