package app.startup

import log.Logger2
import region.CountryRules

/**
 * Runs after a region was picked and stored (see [CountryRules.handle]), by the page it was picked
 * on: 1 the guide page, 4 e-mail sign-in, 5 e-mail sign-up. Observers of the region reload the
 * settings; this notes which page the change came from.
 */
class InitLambda(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val page = when (kind) {
            1 -> "guide"
            4 -> "sign in"
            5 -> "sign up"
            else -> throw IllegalArgumentException("InitLambda kind $kind")
        }
        Logger2.log("region selected on $page: ${CountryRules.regionCode()}")
        return Unit
    }
}
