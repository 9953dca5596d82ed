package com.fenlevo.fitjab.ui.imagePicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.io.File

/**
 * Lets the user pick an image (ACTION_GET_CONTENT), copies it into the app's cache and returns the
 * copy's file uri as the result data. Start it for a result.
 */
class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && uri != null) {
            val file = File(pickerDir(this), "image_${System.currentTimeMillis()}.jpg")
            contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    companion object {
        private const val REQUEST_PICK_IMAGE = 1

        private fun pickerDir(context: Context) = File(context.cacheDir, "image_picker").apply { mkdirs() }

        /**
         * Deletes the images copied by earlier picks.
         */
        fun clearCache(context: Context) {
            pickerDir(context).listFiles()?.forEach { it.delete() }
        }
    }
}
