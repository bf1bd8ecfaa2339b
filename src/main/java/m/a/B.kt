/*
 * Map helpers that build, copy and compact maps from pairs. Hash maps are presized so that filling
 * them avoids a resize.
 */
@file:JvmName("B")

package m.a

// The shared empty read-only map
fun <K, V> a(): Map<K, V> = emptyMap()

/**
 * This throws NoSuchElementException when key is absent.
 */
fun <K, V> Map<K, V>.b(key: K): V = getValue(key)

fun <K, V> Map<out K, V>.c(): MutableMap<K, V> = LinkedHashMap(this)

fun <K, V> a(vararg pairs: Pair<K, V>): HashMap<K, V> = HashMap<K, V>(a(pairs.size)).also { it.a(pairs) }

// Replaces maps with no or one entry by their compact forms
fun <K, V> Map<K, V>.b(): Map<K, V> = when (size) {
    0 -> emptyMap()
    1 -> toMap()
    else -> this
}

// Initial hash map capacity for the expected number of entries
fun a(expectedSize: Int): Int {
    if (expectedSize < 3) return expectedSize + 1
    // Adding a third fits the default 0.75 load factor: 12 gives 16, and 16 × 0.75 = 12.
    if (expectedSize < 1073741824) return expectedSize + expectedSize / 3
    return java.lang.Integer.MAX_VALUE
}

fun <K, V> MutableMap<in K, in V>.a(pairs: Array<out Pair<K, V>>) {
    for ((key, value) in pairs) {
        put(key, value)
    }
}

fun <K, V> MutableMap<in K, in V>.a(pairs: Iterable<Pair<K,V>>) {
    for ((key, value) in pairs) {
        put(key, value)
    }
}

fun <K, V> Iterable<Pair<K, V>>.a(): Map<K, V> {
    if (this is Collection) {
        return when (size) {
            0 -> emptyMap<K, V>()
            1 -> if (this is List<Pair<K, V>>) mapOf(get(0)) else mapOf(iterator().next())
            else -> a(LinkedHashMap<K, V>(a(size)))
        }
    }
    // A plain Iterable has no size, so the map is filled first and then compacted by b().
    return a(LinkedHashMap<K, V>()).b()
}

fun <K, V, M: MutableMap<in K, in V>> Iterable<Pair<K, V>>.a(destination: M): M {
    destination.a(this)
    return destination
}
