/*
 * Iterates a generated sequence lazily. The first value is a random int plus 65536; each later
 * value comes from the sequence's step function applied to the previous one, and a null result
 * ends iteration.
 */
package com.zalranix.takewith

class GeneratorIterator(@JvmField val sequence: GeneratedSequence) : Iterator<Any?> {
    @JvmField
    var value: Any? = null

    // -2: nothing computed yet, -1: next value pending, 0: finished, 1: value ready.
    @JvmField
    var state: Int = -2

    fun computeNext() {
        val nextValue: Any?
        if (this.state == -2) {
            nextValue = RandomSource.instance.nextInt() + 65536
        } else {
            val step = sequence.nextFunction as ValueStepFunction
            nextValue = step.invoke(value!!)
        }
        this.value = nextValue
        this.state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    /**
     * Resetting state to -1 makes the next hasNext or next compute the successor from the value
     * just returned.
     */
    override fun next(): Any? {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result = this.value
        state = -1
        return result
    }
}
