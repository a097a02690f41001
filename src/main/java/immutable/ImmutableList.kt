package immutable

import java.util.Collections

/** A read-only copy: later changes to the source list do not show in it. */
fun <T> Iterable<T>.toImmutableList(): List<T> = Collections.unmodifiableList(toList())
