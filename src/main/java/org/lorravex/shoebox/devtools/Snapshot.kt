/*
 * Holds one immutable pairing of a non-null state with an optional, nullable action.
 */
package org.lorravex.shoebox.devtools

internal data class Snapshot<State: Any, Action>(
    val action: Action?,
    val state: State
)
