/*
 * Adds an upsert to repositories whose data is a list: it reads the stored list, changes one
 * element and writes the whole list back through insertAll.
 */
package com.fenlevo.fitjab.data.base

import com.fenlevo.fitjab.data.DataInjector

abstract class ArrayBaseRepository<T>(private val dataInjector: DataInjector) :
        BaseRepository<List<T>>(dataInjector) {

    fun insert(item: T) {
        val list = getAllSync().toMutableList()

        // indexOf uses equals, so the item replaces the first equal element at its position: [a,
        // b, c] with b' equal to b becomes [a, b', c].
        val index = list.indexOf(item)

        if (index != -1) {
            list.removeAt(index)
            list.add(index, item)
        } else {
            list.add(item)
        }

        insertAll(list)
    }


    abstract fun getAllSync(): List<T>
}
