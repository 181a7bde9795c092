/*
 * A function that returns the provider passed to it unchanged; IDENTITY is one shared instance.
 */
package window.metrics

class IdentityTransform : Function1<WindowMetricsProvider, WindowMetricsProvider> {

    companion object {
        val IDENTITY: IdentityTransform = IdentityTransform()
    }

    override fun invoke(from: WindowMetricsProvider): WindowMetricsProvider = from
}
