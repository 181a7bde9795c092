/*
 * Wraps a ConstraintLayout-rooted layout in a holder exposing seventeen child views: three
 * buttons, a link, a Group, a progress indicator, texts, images and three LinearLayouts. inflate
 * creates the view tree and hands it to bind. bind checks nineteen IDs one after another, each
 * nested inside the previous success. Two of the views found are required but not stored. The
 * first null lookup ends bind with a NullPointerException naming that ID; only when all nineteen
 * succeed is the holder built.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontTextLink;

public final class FragmentBtPairingV2Binding implements ViewBinding {
  /**
   * The root ConstraintLayout that getRoot returns.
   */
  public final ConstraintLayout root;
  public final DorvitecFontButton bottomFailExit;
  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one field can
   * show or hide several children together.
   */
  public final Group group;
  public final ShapeableImageView secondAvatar;
  public final LinearLayout firstCard;
  public final AppCompatImageView icon;
  public final DorvitecFontText thirdLabel;
  public final DorvitecFontText thirdValue;
  /**
   * Filled from the LinearLayout that bind finds third among the three.
   */
  public final LinearLayout tempUnitHost;
  public final ShapeableImageView deviceImage;
  /**
   * Filled from the LinearLayout that bind finds second among the three.
   */
  public final LinearLayout deviceNameHost;
  public final DorvitecFontText firstLabel;
  public final DorvitecFontText firstValue;
  public final DorvitecFontButton bottomFailRetry;
  public final DorvitecFontButton bottomSuccessDone;
  public final DorvitecFontTextLink bottomUnableConnectText;
  public final CircularProgressIndicator progressIndicator;
  public final DorvitecFontText title;

  /**
   * Eighteen views are passed by position, and several share a type: three buttons, five
   * DorvitecFontText, two ShapeableImageView and three LinearLayout. Swapping two of the same type
   * still compiles but wires the wrong view. Keep this order in step with the call at the end of
   * bind.
   */
  public FragmentBtPairingV2Binding(ConstraintLayout paramConstraintLayout, DorvitecFontButton paramDorvitecFontButton1, Group paramGroup, DorvitecFontButton paramDorvitecFontButton2, DorvitecFontButton paramDorvitecFontButton3, DorvitecFontTextLink paramDorvitecFontTextLink1, CircularProgressIndicator paramCircularProgressIndicator, DorvitecFontText paramDorvitecFontText1, ShapeableImageView paramShapeableImageView1, LinearLayout paramLinearLayout1, AppCompatImageView paramAppCompatImageView, LinearLayout paramLinearLayout2, DorvitecFontText paramDorvitecFontText2, DorvitecFontText paramDorvitecFontText3, ShapeableImageView paramShapeableImageView2, LinearLayout paramLinearLayout3, DorvitecFontText paramDorvitecFontText4, DorvitecFontText paramDorvitecFontText5)
  {
    this.root = paramConstraintLayout;
    this.bottomFailExit = paramDorvitecFontButton1;
    this.group = paramGroup;
    this.bottomFailRetry = paramDorvitecFontButton2;
    this.bottomSuccessDone = paramDorvitecFontButton3;
    this.bottomUnableConnectText = paramDorvitecFontTextLink1;
    this.progressIndicator = paramCircularProgressIndicator;
    this.title = paramDorvitecFontText1;
    this.deviceImage = paramShapeableImageView1;
    this.firstCard = paramLinearLayout1;
    this.icon = paramAppCompatImageView;
    this.deviceNameHost = paramLinearLayout2;
    this.firstLabel = paramDorvitecFontText2;
    this.firstValue = paramDorvitecFontText3;
    this.secondAvatar = paramShapeableImageView2;
    this.tempUnitHost = paramLinearLayout3;
    this.thirdLabel = paramDorvitecFontText4;
    this.thirdValue = paramDorvitecFontText5;
  }

  /**
   * Inflates detached, with no parent-derived layout params.
   */
  public static FragmentBtPairingV2Binding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation; addView attaches afterwards, so
   * attachToParent true needs a non-null parent.
   */
  public static FragmentBtPairingV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(2131558482, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBtPairingV2Binding bind(View rootView)
  {
    // id always holds the ID being looked up, so the exception names the first missing view. For
    // example, if the first six lookups succeed and the title lookup returns null, id is the
    // seventh ID.
    int id = 2131361945;
    // Stored as bottomFailExit.
    DorvitecFontButton primaryButton = (DorvitecFontButton)ViewBindings.findChildViewById(rootView, 2131361945);
    if (primaryButton != null)
    {
      id = 2131361946;
      Group group = (Group)ViewBindings.findChildViewById(rootView, 2131361946);
      if (group != null)
      {
        id = 2131361947;
        // Stored as bottomFailRetry.
        DorvitecFontButton secondaryButton = (DorvitecFontButton)ViewBindings.findChildViewById(rootView, 2131361947);
        if (secondaryButton != null)
        {
          id = 2131361950;
          // Stored as bottomSuccessDone.
          DorvitecFontButton tertiaryButton = (DorvitecFontButton)ViewBindings.findChildViewById(rootView, 2131361950);
          if (tertiaryButton != null)
          {
            id = 2131361952;
            // Stored as bottomUnableConnectText.
            DorvitecFontTextLink link = (DorvitecFontTextLink)ViewBindings.findChildViewById(rootView, 2131361952);
            if (link != null)
            {
              id = 2131362014;
              CircularProgressIndicator progressIndicator = (CircularProgressIndicator)ViewBindings.findChildViewById(rootView, 2131362014);
              if (progressIndicator != null)
              {
                id = 2131362056;
                DorvitecFontText title = (DorvitecFontText)ViewBindings.findChildViewById(rootView, 2131362056);
                if (title != null)
                {
                  id = 2131362062;
                  // Stored as deviceImage.
                  ShapeableImageView avatar = (ShapeableImageView)ViewBindings.findChildViewById(rootView, 2131362062);
                  if (avatar != null)
                  {
                    id = 2131362067;
                    LinearLayout firstCard = (LinearLayout)ViewBindings.findChildViewById(rootView, 2131362067);
                    if (firstCard != null)
                    {
                      id = 2131362068;
                      AppCompatImageView icon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, 2131362068);
                      if (icon != null)
                      {
                        id = 2131362069;
                        // Stored as deviceNameHost.
                        LinearLayout secondCard = (LinearLayout)ViewBindings.findChildViewById(rootView, 2131362069);
                        if (secondCard != null)
                        {
                          id = 2131362070;
                          DorvitecFontText firstLabel = (DorvitecFontText)ViewBindings.findChildViewById(rootView, 2131362070);
                          if (firstLabel != null)
                          {
                            id = 2131362071;
                            DorvitecFontText firstValue = (DorvitecFontText)ViewBindings.findChildViewById(rootView, 2131362071);
                            if (firstValue != null)
                            {
                              id = 2131362258;
                              // This image must be present for bind to succeed, but it is not
                              // passed to the constructor.
                              ShapeableImageView avatar2 = (ShapeableImageView)ViewBindings.findChildViewById(rootView, 2131362258);
                              if (avatar2 != null)
                              {
                                id = 2131362521;
                                // Stored as secondAvatar; it is the second ShapeableImageView
                                // argument.
                                ShapeableImageView secondAvatar = (ShapeableImageView)ViewBindings.findChildViewById(rootView, 2131362521);
                                if (secondAvatar != null)
                                {
                                  id = 2131362728;
                                  // Required like the others, but not passed to the constructor.
                                  AppCompatImageView icon2 = (AppCompatImageView)ViewBindings.findChildViewById(rootView, 2131362728);
                                  if (icon2 != null)
                                  {
                                    id = 2131362729;
                                    // Stored as tempUnitHost.
                                    LinearLayout thirdCard = (LinearLayout)ViewBindings.findChildViewById(rootView, 2131362729);
                                    if (thirdCard != null)
                                    {
                                      id = 2131362730;
                                      DorvitecFontText thirdLabel = (DorvitecFontText)ViewBindings.findChildViewById(rootView, 2131362730);
                                      if (thirdLabel != null)
                                      {
                                        id = 2131362759;
                                        DorvitecFontText thirdValue = (DorvitecFontText)ViewBindings.findChildViewById(rootView, 2131362759);
                                        if (thirdValue != null)
                                        {
                                          // The cast assumes a ConstraintLayout root; another root
                                          // type throws ClassCastException.
                                          ConstraintLayout root = (ConstraintLayout)rootView;
                                          // Seventeen of the nineteen views found are passed here;
                                          // avatar2 and icon2 are only checked for presence.
                                          return new FragmentBtPairingV2Binding(root, primaryButton, group, secondaryButton, tertiaryButton, link, progressIndicator, title, avatar, firstCard, icon, secondCard, firstLabel, firstValue, secondAvatar, thirdCard, thirdLabel, thirdValue);
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached from whichever of the nineteen checks returned null first; getResourceName turns
    // that ID into its package:type/name form.
    String resPackage = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resPackage));
  }

  @Override
  public final View getRoot()
  {
    return this.root;
  }
}
