/*
 * Describes a navigation target as a route path with an optional bundle, request code and
 * referrer, and makes it Parcelable so it can be passed between components. writeToParcel and
 * CREATOR must keep the same field order. SccRoutes builds routes to one SCC activity that differ
 * only in the destination stored in the bundle.
 */
package com.renmenia.core.router

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf

/**
 * Subclasses add nothing to the parcel; reading one back yields a plain BaseRoute with the same four
 * fields.
 */
open class BaseRoute(
    val route: String,
    val bundle: Bundle? = null,
    val requestCode: Int? = null,
    val referrer: String? = null,
) : Parcelable {

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(route)
        out.writeBundle(bundle)
        // A presence flag precedes the request code so that null survives the round trip; for
        // example 5 is written as 1 then 5, and null as a lone 0.
        if (requestCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(requestCode)
        }
        out.writeString(referrer)
    }

    abstract class RouteFactory {

        companion object SccRoutes {

            fun toSccHub(bundle: Bundle): BaseRoute {
                val route = "/scc/SCCActivity"
                // The caller's bundle is changed in place and becomes the route's bundle.
                bundle.putAll(
                    bundleOf(
                        "navigation_destination" to "DESTINATION_SCC_HUB"
                    )
                )
                return BaseRoute(route, bundle)
            }

            fun toSccPayment(bundle: Bundle): BaseRoute {
                val route = "/scc/SCCActivity"
                bundle.putAll(
                    bundleOf(
                        "navigation_destination" to "DESTINATION_SCC_PAYMENT"
                    )
                )
                return BaseRoute(route, bundle)
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseRoute> {
            // Fields are read back in write order; the flag decides whether a second int is read.
            override fun createFromParcel(parcel: Parcel): BaseRoute = BaseRoute(
                parcel.readString()!!,
                parcel.readBundle(BaseRoute::class.java.classLoader),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString()
            )

            override fun newArray(size: Int): Array<BaseRoute?> = arrayOfNulls(size)
        }
    }
}
