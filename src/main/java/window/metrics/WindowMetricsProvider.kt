package window.metrics

/** What works out a window's metrics ([WindowMetricsCalculator]); [IdentityTransform] hands one on unchanged. */
interface WindowMetricsProvider
