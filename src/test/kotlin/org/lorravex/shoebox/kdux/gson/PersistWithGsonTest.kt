/*
 * Checks that a later store on the same path starts from the saved sum, and that malformed JSON
 * keeps state 0 and calls onError once.
 */
package org.lorravex.shoebox.kdux.gson

import java.io.File
import kdux.dsl.StoreDslMenu
import org.junit.Assert.assertEquals
import org.junit.Test

class PersistWithGsonTest {
    /**
     * Deleting the temp file leaves a unique unused path, so nothing is hydrated at first.
     */
    val key = File.createTempFile("sum", ".json").apply { delete() }.path
    fun store() = StoreDslMenu(0) { sum, add: Int -> sum + add }

    @Test
    fun laterStoreStartsFromSavedState() {
        store().apply { persistWithGson(key) }.dispatch(2)
        assertEquals(2, store().apply { persistWithGson(key) }.state)
    }

    @Test
    fun unreadableJsonReachesOnError() {
        File(key).writeText("{")
        var errors = 0
        assertEquals(0, store().apply { persistWithGson(key) { _, _ -> errors++ } }.state)
        assertEquals(1, errors)
    }
}
