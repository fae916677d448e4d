// Stand-in for the billing service's client, under the names the keyboard calls it by. It reaches
// no store: every customer is unpaid. Only a test's own call to grantForTest adds an entitlement.
@file:Suppress("ClassName", "FunctionName")

package w8

import android.content.Context

/** The client: q.e configures it for the app, q.m hands out the configured one. */
class r_2 private constructor(private val app: Context) {
    private val activeEntitlements = mutableSetOf<String>()

    /** For tests only: makes the customer hold this entitlement. */
    fun grantForTest(entitlement: String) {
        activeEntitlements.add(entitlement)
    }

    internal fun subscriberInfo() = SubscriberInfo(Entitlements(activeEntitlements.toSet()))

    companion object q {
        private var configured: r_2? = null

        fun e(context: Context, apiKey: String, appUserId: String?, observerMode: Boolean): r_2 =
            configured?.takeIf { it.app === context.applicationContext }
                ?: r_2(context.applicationContext).also { configured = it }

        fun m(): r_2 = configured ?: throw IllegalStateException("billing is not configured")
    }
}

/** Fetches the subscriber's info and hands it to onSuccess. */
object i_2 {
    /**
     * Here onSuccess runs before this call returns and onError never runs, whereas the real client
     * fetches the info from the store and can report a failure through onError.
     */
    fun d(purchases: r_2, onError: (t_2) -> Unit, onSuccess: (SubscriberInfo) -> Unit) {
        onSuccess(purchases.subscriberInfo())
    }
}

/** A billing error; b() is its message. */
class t_2(private val message: String) {
    fun b(): String = message
}

class SubscriberInfo(private val entitlements: Entitlements) {
    fun i(): Entitlements = entitlements
}

class Entitlements(private val active: Set<String>) {
    fun b(id: String): Entitlement? = if (id in active) Entitlement(true) else null
}

class Entitlement(private val active: Boolean) {
    fun n(): Boolean = active
}
