package com.dorvitec.module.android.usertracker;

/**
 * A screen holding pages: the user tracker reports its current page (a Fragment, or a Class)
 * instead of the screen itself.
 */
public interface IScreenInList {
  Object getCurrentPager();
}
