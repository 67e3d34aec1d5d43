/*
 * Keeps, per event type string, a concurrent set of listener items and runs their handlers when
 * that type is emitted. The on() and once() overloads add an item and return the same handler,
 * which is the key off() uses to remove it later, since items are equal only by handler. Enum
 * overloads use the constant's name as the type string, so an enum key and the equal string reach
 * the same listeners. Handlers run one after another in emit(), each suspending call finishing
 * before the next starts.
 */
package financial.atomic.muppet

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

open class Emitter<T> {
    class Event<T>(
        val type: String,
        val data: T? = null
    )

    data class Item<T>(
        val handler: suspend (event: Event<T>) -> Unit,
        val removable: Boolean = true,
        val once: Boolean = false
    ) {
        // Items are identified by their handler alone, so off() can remove them by handler
        override fun equals(other: Any?): Boolean {
            return if (other is Item<*>) handler == other.handler else super.equals(other)
        }

        override fun hashCode(): Int {
            return handler.hashCode()
        }
    }

    /**
     * Sets are created on first registration and stay in the map after they empty.
     */
    private val listeners = ConcurrentHashMap<String, MutableSet<Item<T>>>()

    suspend fun emit(type: String, data: T? = null): Event<T> {
        return emit(Event(type, data))
    }

    suspend fun <E: Enum<E>> emit(type: E, data: T? = null): Event<T> {
        return emit(Event(type.name, data))
    }

    suspend fun emit(event: Event<T>): Event<T> {
        // With no set for the type, the event comes back unchanged and no handler runs.
        return listeners[event.type]?.run {
            val iterator = iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                // A once item is dropped before its handler runs, so an emit of the same type from
                // inside that handler no longer finds it.
                if (item.once) off(event.type, item.handler)
                item.handler(event)
            }
            event
        } ?: event
    }

    /**
     * Given a handler, its item is removed even when not removable; without one, only removable
     * items of the type are cleared.
     */
    fun off(type: String, handler: (suspend (event: Event<T>) -> Unit)? = null) {
        if (handler != null) {
            listeners[type]?.remove(Item(handler))
        } else listeners[type]?.let { items ->
            for (item in items) {
                if (item.removable) listeners[type]?.remove(item)
            }
        }
    }

    fun <E: Enum<E>> off(type: E, handler: (suspend (event: Event<T>) -> Unit)? = null) {
        off(type.name, handler)
    }

    fun on(
        type: String,
        handler: suspend (event: Event<T>) -> Unit
    ): suspend (event: Event<T>) -> Unit {
        return addListener(type, Item(handler))
    }

    fun on(
        type: String,
        removable: Boolean,
        handler: suspend (event: Event<T>) -> Unit
    ): suspend (event: Event<T>) -> Unit {
        return addListener(type, Item(handler, removable))
    }

    fun <E: Enum<E>> on(
        type: E,
        handler: suspend (event: Event<T>) -> Unit
    ): suspend (event: Event<T>) -> Unit {
        return addListener(type.name, Item(handler))
    }

    fun <E: Enum<E>> on(
        type: E,
        removable: Boolean,
        handler: suspend (event: Event<T>) -> Unit
    ): suspend (event: Event<T>) -> Unit {
        return addListener(type.name, Item(handler, removable))
    }

    fun once(
        type: String,
        handler: suspend (event: Event<T>) -> Unit
    ): suspend (event: Event<T>) -> Unit {
        // Once items are always removable, so a bare off(type) also clears them.
        return addListener(type, Item(handler, true, true))
    }

    fun <E: Enum<E>> once(
        type: E,
        handler: suspend (event: Event<T>) -> Unit
    ): suspend (event: Event<T>) -> Unit {
        return once(type.name, handler)
    }

    private fun addListener(
        type: String,
        item: Item<T>
    ): suspend (event: Event<T>) -> Unit {
        // The returned handler is the exact function off() needs to match this item.
        return listeners.getOrPut(type) {
            Collections.newSetFromMap(ConcurrentHashMap())
        }.run {
            add(item)
            item.handler
        }
    }
}
