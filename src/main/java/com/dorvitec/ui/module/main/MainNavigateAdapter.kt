/*
 * Bottom-navigation item list that passes the MainPage entries straight to BaseItemList.
 */
package com.dorvitec.ui.module.main

import app.ui.widget.BaseItemList
import app.tasks.MainPage

class MainNavigateAdapter(pages: List<MainPage>) : BaseItemList<MainPage>(pages)
