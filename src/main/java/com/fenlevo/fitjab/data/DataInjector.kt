/*
 * Bundles the network checker, Room database, API service and preferences manager into one object
 * that repositories receive through their constructors.
 */
package com.fenlevo.fitjab.data

import com.fenlevo.fitjab.data.local.AppDatabase
import com.fenlevo.fitjab.data.remote.network.FitJabService
import com.fenlevo.fitjab.util.NetworkManager
import com.fenlevo.fitjab.util.SharedPreferencesManager

class DataInjector(val networkManager: NetworkManager,
                   val appDatabase: AppDatabase,
                   val apiService: FitJabService,
                    val sharedPreferencesManager: SharedPreferencesManager)
