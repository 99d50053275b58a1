/*
 * Adds Gson persistence to the store DSL, handing persist a writer that encodes state as UTF-8
 * JSON and a reader that decodes it into State.
 */
package org.lorravex.shoebox.kdux.gson

import com.google.gson.Gson
import java.io.InputStreamReader
import java.nio.charset.Charset
import kdux.dsl.StoreDslMenu

val _gsonFallback: Gson by lazy { Gson() }
val _charSet: Charset = Charsets.UTF_8

inline fun <reified State, Action> StoreDslMenu<State, Action>.persistWithGson(
    key: String,
    gson: Gson = _gsonFallback,
    noinline onError: (State, Throwable) -> Unit = { _, _ -> }
) {
    persist(
        key = key,
        persist = { state, outputStream ->
            outputStream.write(gson.toJson(state).toByteArray(_charSet))
        },
        hydrate = {
            gson.fromJson(InputStreamReader(it, _charSet), State::class.java)
        },
        onError = onError
    )
}
