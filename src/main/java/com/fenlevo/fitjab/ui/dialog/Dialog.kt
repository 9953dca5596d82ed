package com.fenlevo.fitjab.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class Dialog {
    companion object {
        fun showDialog(context: Context, listener: DialogInterface.OnClickListener, title: String, msg: String, posBtn: String, negBtn: String?) {
            // negBtn labels the neutral button, not a negative one; both buttons report to the
            // same listener.
            AlertDialog.Builder(context).setTitle(title).setMessage(msg).setNeutralButton(negBtn, listener).setPositiveButton(posBtn, listener).show()
        }
    }
}
