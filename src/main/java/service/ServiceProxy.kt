package service

import android.os.IBinder
import com.google.android.gms.internal.auth.BaseProxy

/**
 * The proxy of a bound service's interface [descriptor].
 */
class ServiceProxy(remote: IBinder, descriptor: String) : BaseProxy(remote, descriptor)
