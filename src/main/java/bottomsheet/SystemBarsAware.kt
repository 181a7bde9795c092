package bottomsheet

/** A fragment page that sets its system bars up itself (see FragmentContainerActivity). */
interface SystemBarsAware : SystemBarsOwner
