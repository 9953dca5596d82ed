/*
 * Wraps one private SharedPreferences file, named by the caller, with typed getters and setters.
 * Passing null to a setter removes the key instead of storing a value. Objects are kept as Gson
 * JSON strings and read back with a caller-supplied reflection Type. Every write goes through
 * apply, so it is committed asynchronously and never blocks the caller.
 */
package com.fenlevo.fitjab.util

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import java.lang.reflect.Type

class SharedPreferenceHelper(name: String, context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    private val gson = Gson()

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String?) {
        if (value != null) {
            prefs.edit().putString(key, value).apply()
        } else {
            prefs.edit().remove(key).apply()
        }
    }

    fun getBoolean(key: String, defValue: Boolean) = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean?) {
        if (value != null) {
            prefs.edit().putBoolean(key, value).apply()
        } else {
            prefs.edit().remove(key).apply()
        }
    }

    fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    /**
     * Returns null when the key is missing or its string is blank. Any parse failure is logged and
     * also yields null, so callers cannot tell a corrupt value from an absent one.
     */
    fun <T> getValue(key: String, type: Type): T? {
        return try {
            prefs.getString(key, null)?.let {
                if (it.isNotBlank()) {
                    gson.fromJson<T>(it, type)
                } else {
                    null
                }
            }
        } catch (e: Throwable) {
            Log.e("SharedPreferenceHelper", "getValue", e)
            null
        }
    }

    /**
     * Serializes with the runtime object, so the Type later passed to getValue must match what was
     * written here.
     */
    fun <T> setValue(data: T?, key: String) {
        if (data != null) {
            prefs.edit().putString(key, gson.toJson(data)).apply()
        } else {
            prefs.edit().remove(key).apply()
        }
    }
}
