package service

import android.os.IBinder
import com.google.android.gms.internal.auth.a_2

/**
 * The proxy of a bound service's interface [descriptor].
 */
class ServiceProxy(remote: IBinder, descriptor: String) : a_2(remote, descriptor)
