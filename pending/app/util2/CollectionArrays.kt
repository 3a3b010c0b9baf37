/*
 * Copies a collection's elements into an array. The reported size sets the first allocation, but
 * the loop trusts the iterator, so it still copes if the collection yields fewer or more elements.
 * toArray always builds a fresh array of Any?. toArrayInto reuses the caller's array when it is
 * large enough; otherwise it creates a new array with the same component type through reflection.
 * Both grow by about half when more elements arrive and trim the unused tail at the end.
 */
package app.util2

/**
 * Shared zero-length result, returned whenever nothing is read, so empty input allocates nothing.
 */
private val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    if (size == 0) return EMPTY_ARRAY
    val iterator = iterator()

    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    if (!iterator.hasNext()) return EMPTY_ARRAY

    var result = arrayOfNulls<Any?>(size)
    var index = 0
    while (true) {
        index++
        result[index - 1] = iterator.next()
        if (index >= result.size) {
            // check if there are more elements expected
            if (!iterator.hasNext()) break
            // grow array
            val grow = (index * 3 + 1).ushr(1)
            // If index * 3 + 1 wraps past Int.MAX_VALUE, grow can land at or below index. The
            // array then jumps straight to Int.MAX_VALUE - 2, or fails once it is already that
            // large.
            if (grow <= index) {
                // check integer overflow
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                // grow to cover the whole integer range
                result = result.copyOf(Int.MAX_VALUE - 2)
            } else {
                result = result.copyOf(grow)
            }
        } else if (!iterator.hasNext()) {
            // shrink the end
            result = result.copyOf(index)
            break
        }
    }
    return result
}

fun <T : Any> Collection<T?>.toArrayInto(array: Array<T?>): Array<T?> {
    val size = size
    if (size == 0) {
        // Nulls the first slot so a caller scanning the reused array sees it as empty.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = iterator()

    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }

    // Writes in place when the caller's array fits every element; otherwise it allocates a new
    // array whose element type matches the caller's.
    var result: Array<T?> = if (size <= array.size) {
        @Suppress("UNCHECKED_CAST")
        array as Array<T?>
    } else {
        @Suppress("UNCHECKED_CAST")
        java.lang.reflect.Array.newInstance(array.javaClass.componentType!!, size) as Array<T?>
    }
    var index = 0
    while (true) {
        index++
        result[index - 1] = iterator.next()
        if (index >= result.size) {
            // check if there are more elements expected
            if (!iterator.hasNext()) break
            // grow array
            val grow = (index * 3 + 1).ushr(1)
            if (grow <= index) {
                // check integer overflow
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                // grow to cover the whole integer range
                result = result.copyOf(Int.MAX_VALUE - 2)
            } else {
                result = result.copyOf(grow)
            }
        } else if (!iterator.hasNext()) {
            // A caller's array with spare room is not trimmed; the slot after the last element is
            // nulled instead. For example, 2 elements into a 5-slot array fills slots 0 and 1,
            // nulls slot 2 and leaves slots 3 and 4 untouched.
            if (result === array) {
                array[index] = null // null-terminate
                return array
            }
            // shrink the end
            result = result.copyOf(index)
            break
        }
    }
    return result
}
