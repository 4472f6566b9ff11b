/*
 * A fixed-capacity stack of pooled objects: release and store push at index size, acquire pops the
 * most recently pushed one, and slots 0 until size are always the filled ones.
 */
package app.request

import pooled.PooledItem

open class SimplePool {
    val elements: Array<Any?>
    var size: Int = 0

    constructor(maxPoolSize: Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        elements = arrayOfNulls(maxPoolSize)
    }

    constructor() {
        elements = arrayOfNulls(256)
    }

    open fun acquire(): Any? {
        // Returns null when empty; the popped slot is cleared so the pool keeps no reference to a
        // handed-out object.
        if (size > 0) {
            val lastPooledIndex: Int = size - 1
            val instance = elements[lastPooledIndex]
            elements[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    fun store(instance: PooledItem) {
        if (size >= elements.size) {
        } else {
            elements[size++] = instance
        }
    }

    open fun release(instance: Any): Boolean {
        // The linear scan makes a second release of an instance already in the pool throw
        // IllegalStateException, so one object can never be handed out twice.
        for (i in 0 until size) {
            if (elements[i] === instance) {
                check(false) { "Already in the pool!" }
            }
        }
        // When full, returns false and the instance is not kept.
        if (size < elements.size) {
            elements[size] = instance
            ++size
            return true
        }
        return false
    }
}
