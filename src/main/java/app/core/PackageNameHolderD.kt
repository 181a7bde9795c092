/*
 * A singleton DeviceCountryHelperBase, built from the application's package name and 1 when it is
 * first accessed.
 */
package app.core

import app.base.DeviceCountryHelperBase
import app.core2.AppContext

object PackageNameHolderD: DeviceCountryHelperBase(AppContext.getApplication().packageName, 1);
