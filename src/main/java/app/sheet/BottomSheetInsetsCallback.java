/*
 * Keeps a bottom sheet's content clear of the window's top inset as the sheet slides, lays out or
 * changes state. While the sheet sits under that inset, it also sets the status bar icon
 * appearance to suit the sheet's background. The constructor works out once whether the sheet's
 * background is light. setWindow records the window's own light-status-bar setting so it can be
 * restored when the sheet moves below the inset. All three callbacks lead into updatePadding,
 * which picks an insets controller by SDK level on every call.
 */
package app.sheet;

import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.ViewCompat;
import view.tree.InsetsControllerApi30;
import view.tree.InsetsControllerApi35;
import view.tree.InsetsControllerLegacy;
import view.tree.ViewHelper;
import view.tree.WindowInsetsWrapper;

import app.support.CommonUtils;
import app.analytics.util.AppUtils;
import com.google.android.material.shape.MaterialShapeDrawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

public final class BottomSheetInsetsCallback extends BottomSheetCallbackBase {
    public final WindowInsetsWrapper insets;
    /**
     * True or false when a background colour could be read, null when none was found, in which
     * case lightStatusBars is used instead.
     */
    public final Boolean lightFromBackground;
    public Window window;
    /**
     * The window's own light-status-bar setting, captured by setWindow when the window changes.
     */
    public boolean lightStatusBars;

    public BottomSheetInsetsCallback(View bottomSheet, WindowInsetsWrapper insets) {
        this.insets = insets;

        ColorStateList tint;
        // Colour sources are tried in order: the fill colour of the MaterialShapeDrawable reached
        // through BottomSheetBehavior.j and its field i, then the view's background tint list,
        // then the background drawable's colour state list.
        MaterialShapeDrawable shapeAppearance = BottomSheetBehavior.j(bottomSheet).i;
        if (shapeAppearance != null) {
            tint = shapeAppearance.getFillColor();
        } else {
            WeakHashMap viewMap = ViewHelper.viewMap;
            tint = ViewCompat.getBackgroundTintList(bottomSheet);
        }

        if (tint != null) {
            lightFromBackground = CommonUtils.isLightColor(tint.getDefaultColor());
            return;
        }

        Drawable drawable = bottomSheet.getBackground();
        ColorStateList backgroundTint = AppUtils.getColorStateList(drawable);
        Integer backgroundColor;
        if (backgroundTint != null) {
            backgroundColor = backgroundTint.getDefaultColor();
        } else {
            backgroundColor = null;
        }

        if (backgroundColor != null) {
            lightFromBackground = CommonUtils.isLightColor(backgroundColor);
            return;
        }

        lightFromBackground = null;
    }

    @Override
    public final void onSlide(View sheet) {
        updatePadding(sheet);
    }

    @Override
    public final void onLayout(View sheet) {
        updatePadding(sheet);
    }

    @Override
    public final void onStateChanged(View sheet, int newState) {
        updatePadding(sheet);
    }

    public final void updatePadding(View sheet) {
        int sheetTop = sheet.getTop();
        WindowInsetsWrapper insets = this.insets;
        int statusBarHeight = insets.topInset();

        // Example: with a top inset of 63 and a sheet top of 20, the top padding becomes 43; a
        // sheet at top 0 gets the full 63, so its content starts below the inset.
        if (sheetTop < statusBarHeight) {
            // Sheet not yet at top, so make room for status bar

            if (window != null) {
                // Prefers the sheet's own background lightness and falls back to the window's
                // captured setting when that is unknown.
                boolean light = lightFromBackground != null ? lightFromBackground : lightStatusBars;
                View decorView = window.getDecorView();
                SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(decorView);
                // Insets controller matching the running API level
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35
                        ? new InsetsControllerApi35(window, keyboardController)
                        : sdk >= 30
                                ? new InsetsControllerApi30(window, keyboardController)
                                : new InsetsControllerLegacy(window, keyboardController))
                        .setLightStatusBars(light);
            }

            sheet.setPadding(
                    sheet.getPaddingLeft(),
                    insets.topInset() - sheet.getTop(),
                    sheet.getPaddingRight(),
                    sheet.getPaddingBottom());
        } else if (sheet.getTop() != 0) {
            // Sheet clears the status bar, so drop the extra padding

            if (window != null) {
                // Restores the window's captured setting rather than the sheet's, since the sheet
                // no longer sits under the inset.
                boolean light = lightStatusBars;
                View decorView = window.getDecorView();
                SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(decorView);
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35
                        ? new InsetsControllerApi35(window, keyboardController)
                        : sdk >= 30
                                ? new InsetsControllerApi30(window, keyboardController)
                                : new InsetsControllerLegacy(window, keyboardController))
                        .setLightStatusBars(light);
            }

            // Reached only when the top is at least the inset and not 0; a top of 0 with an inset
            // of 0 leaves the padding untouched.
            sheet.setPadding(
                    sheet.getPaddingLeft(),
                    0,
                    sheet.getPaddingRight(),
                    sheet.getPaddingBottom());
        }
    }

    /**
     * Only a different window is read; passing the same window again keeps the value captured
     * earlier, and null clears the window without touching lightStatusBars.
     */
    public final void setWindow(Window window) {
        if (this.window != window) {
            this.window = window;
            if (window != null) {
                View decorView = window.getDecorView();
                SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(decorView);
                // SDK 35 and up, 30 to 34, and older releases each get their own controller class,
                // the same choice that updatePadding makes.
                int sdk = Build.VERSION.SDK_INT;
                lightStatusBars = (sdk >= 35
                        ? new InsetsControllerApi35(window, keyboardController)
                        : sdk >= 30
                                ? new InsetsControllerApi30(window, keyboardController)
                                : new InsetsControllerLegacy(window, keyboardController))
                        .isLightStatusBars();
            }
        }
    }
}
