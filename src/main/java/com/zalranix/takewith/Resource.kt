/*
 * Carries an operation's status, its data and an optional PurchaseError. Equality and hash code
 * use data and meta only.
 */
package com.zalranix.takewith

class Resource(
    val status: ResultStatus,
    val data: Any?,
    val meta: PurchaseError?,
)  {
    fun getMessageOrEmpty(): String = meta?.message.orEmpty()

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // An exact class match is required, so a subclass instance never equals a Resource.
        if (o?.javaClass != Resource::class.java) return false
        val fn = o as Resource
        if (data != fn.data) return false
        if (meta != fn.meta) return false
        return true
    }

    override fun hashCode(): Int  {
        // Built from the same two fields as equals, so equal instances hash alike.
        var result = data?.hashCode() ?: 0
        result = 31 * result + (meta?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val message = meta?.message
        val code = meta?.code
        return "Resource{status=$status, message='$message', code='$code', data=$data}"
    }
}
