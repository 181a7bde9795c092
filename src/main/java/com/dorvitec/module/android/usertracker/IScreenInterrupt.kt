package com.dorvitec.module.android.usertracker

/** Marks a screen that reports no screen view of its own to the user tracker. */
interface IScreenInterrupt
