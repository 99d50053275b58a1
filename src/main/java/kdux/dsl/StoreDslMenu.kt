/*
 * Keeps a state that each dispatched action replaces through the reducer, after which every writer
 * registered by persist saves it to the file at its key. persist loads an existing file first, and
 * read or write failures go to onError.
 */
package kdux.dsl

import java.io.File
import java.io.InputStream
import java.io.OutputStream

/** Reduces actions into state and writes it through every persist. */
class StoreDslMenu<State, Action>(initial: State, private val reducer: (State, Action) -> State) {
    var state = initial
        private set
    private val writers = mutableListOf<() -> Unit>()

    fun dispatch(action: Action) {
        state = reducer(state, action)
        writers.forEach { it() }
    }

    fun persist(key: String, persist: (State, OutputStream) -> Unit, hydrate: (InputStream) -> State, onError: (State, Throwable) -> Unit) {
        // If the file is missing or hydrate throws, state keeps its prior value.
        if (File(key).exists()) try { state = File(key).inputStream().use(hydrate) } catch (e: Exception) { onError(state, e) }
        writers += { try { File(key).outputStream().use { persist(state, it) } } catch (e: Exception) { onError(state, e) } }
    }
}
