/*
 * Lazily builds one instance of T from the argument of the first getInstance call and returns it
 * afterward; a companion object extends it to give a class getInstance.
 */
package com.fenlevo.fitjab.util

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile private var instance: T? = null

    // double-checked locking; the creator is released once the instance exists
    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            // Re-read under the lock because another thread may have created the instance while
            // this one waited.
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }

}
