package view.tree

import android.view.Window
import barscontrol.SystemBarsController
import viewcontrol.DecorViewController

/** The system bars of API 35 and later. */
class SystemBarsControllerApi35(window: Window, decorViewController: DecorViewController) :
    SystemBarsController(window, decorViewController)

/** The system bars of API 30 to 34. */
class SystemBarsControllerApi30(window: Window, decorViewController: DecorViewController) :
    SystemBarsController(window, decorViewController)

/** The system bars of releases before API 30. */
class SystemBarsControllerLegacy(window: Window, decorViewController: DecorViewController) :
    SystemBarsController(window, decorViewController)
