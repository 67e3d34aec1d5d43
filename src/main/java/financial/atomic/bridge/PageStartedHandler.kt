package financial.atomic.bridge

import financial.atomic.muppet.Emitter
import financial.atomic.muppet.Page
import financial.atomic.transact.Config
import financial.atomic.transact.Transact

/**
 * At the start of each load of the transact page, tells the page what this native side offers:
 * its platform and whether authentication runs natively (automation) or inside the page.
 */
class PageStartedHandler(
    private val transact: Transact,
    private val page: Page,
    private val config: Config
) : suspend (Emitter.Event<Any>) -> Unit {

    override suspend fun invoke(event: Emitter.Event<Any>) {
        page.evaluate(
            "window.TransactNative = { platform: 'android', " +
                "nativeAuthentication: ${config.nativeAuthentication}, " +
                "bridge: 'TransactEvents' }"
        )
    }
}
