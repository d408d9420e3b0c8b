/*
 * Each request goes into a pending map before it is sent, so a reply, failure or disconnect can
 * find its task. Until the service connects, requests wait in that map, and onServiceConnected
 * sends them all. A failed bind or a disconnect fails every pending task. The public entry points
 * and the reply handler synchronize on the client, which guards pending, target and binding, and
 * replies arrive on the main looper.
 */
package messaging

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import java.io.IOException
import tasks.Task
import tasks.TaskCompletionSource

/**
 * Sends requests to the messaging service over a Messenger, binding on first use; each reply
 * (arg1 the request id) completes its request's task, an "error" string failing it.
 */
class MessengerIpcClient(context: Context) : ServiceConnection {
    @JvmField
    var nextRequestId = 1
    private val context = context.applicationContext
    /**
     * Insertion-ordered, so queued requests are delivered in the order they were sent; a repeated
     * id replaces the earlier entry.
     */
    private val pending = LinkedHashMap<Int, Pair<IpcRequest, TaskCompletionSource<Bundle?>>>()
    private var target: Messenger? = null
    /**
     * True from a successful bindService call until a disconnect, so a second send while
     * connecting does not bind again.
     */
    private var binding = false
    private val replies = Messenger(Handler(Looper.getMainLooper()) { onReply(it); true })

    @Synchronized
    fun send(request: IpcRequest): Task<Bundle?> {
        val source = TaskCompletionSource<Bundle?>()
        pending[request.id] = request to source
        val messenger = target
        if (messenger != null) {
            deliver(messenger, request)
        } else if (!binding) {
            val intent = Intent(ACTION).setPackage(SERVICE_PACKAGE)
            // When bindService returns false the service cannot be bound, so every waiting
            // request, this one included, fails at once.
            binding = context.bindService(intent, this, Context.BIND_AUTO_CREATE)
            if (!binding) {
                failAll(IOException("Messaging service not available"))
            }
        }
        return source.task
    }

    @Synchronized
    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        val messenger = Messenger(service)
        target = messenger
        // Copied because deliver removes entries when a send throws.
        for ((request, _) in ArrayList(pending.values)) {
            deliver(messenger, request)
        }
    }

    @Synchronized
    override fun onServiceDisconnected(name: ComponentName?) {
        target = null
        binding = false
        failAll(IOException("Messaging service disconnected"))
    }

    private fun deliver(messenger: Messenger, request: IpcRequest) {
        val message = Message.obtain()
        message.what = request.what
        message.arg1 = request.id
        message.data = request.data
        message.replyTo = replies
        try {
            messenger.send(message)
        } catch (exception: RemoteException) {
            // A failed send fails only that request's task and drops it from pending.
            pending.remove(request.id)?.second?.setException(IOException(exception))
        }
    }

    @Synchronized
    private fun onReply(message: Message) {
        // A reply whose id is no longer pending, such as one already failed, is ignored.
        val source = pending.remove(message.arg1)?.second ?: return
        val error = message.data.getString("error")
        if (error != null) {
            source.setException(IOException(error))
        } else {
            source.setResult(message.data)
        }
    }

    private fun failAll(exception: IOException) {
        val waiting = ArrayList(pending.values)
        pending.clear()
        for ((_, source) in waiting) {
            source.setException(exception)
        }
    }

    companion object {
        const val ACTION = "com.google.android.c2dm.intent.REGISTER"
        const val SERVICE_PACKAGE = "com.google.android.gms"
        private var instance: MessengerIpcClient? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MessengerIpcClient =
            instance ?: MessengerIpcClient(context).also { instance = it }
    }
}
