package com.zalranix.takewith

@Suppress("UNCHECKED_CAST")
class ScopedBlockContinuation(
    parent: Continuation2<Any?>,
    context: CoroutineContext,
    private val block: Function2<*, *, *>,
    private val completion: Continuation2<Any?>
) : CoroutineContinuation(parent, context) {

    private var label = 0
    private fun start() = (block as Function2<Any?, Any?, Any?>).invoke(completion, this)

    /**
     * Label 0 runs the block once. Label 1 hands back its result. Any further resume is an error,
     * so this continuation completes at most once.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                Results.throwOnFailure(result)
                return start()
            }

            1 -> {
                label = 2
                Results.throwOnFailure(result)
                return result
            }

            else -> error("This coroutine had already completed")
        }
    }
}
