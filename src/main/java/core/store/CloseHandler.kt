/*
 * Acts as a close callback. It passes the throwable to onUndelivered and to the channel's
 * freeSlot, then keeps taking values from that slot and sends each non-null one to onDrop with the
 * same throwable.
 */
package core.store

class CloseHandler(
    private val onUndelivered: (Throwable?) -> Unit,
    private val channel: ChannelHolder<Any?>,
    private val onDrop: (Any?, Throwable?) -> Unit
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        onUndelivered(throwable)

        channel.freeSlot.a(throwable)
        // Drain the closed channel, handing every element still in it to onDrop.
        do {
            var result: Any? = channel.freeSlot.k()
            if (result === androidx.activity.y_2.z) {
                result = wd.d.b
            } else if (result is wd.e_2) {
                result = wd.d.a_2(result.i)
            }
            var delivered: Unit? = null
            // A wd.d.b_2 result counts as empty and ends the loop.
            if (result is wd.d.b_2) {
                result = null
            }
            if (result != null) {
                onDrop(result, throwable)
                delivered = Unit
            }
        } while (delivered != null)
    }

}
