/*
 * TextWatcher that acts only after a change, with behaviour chosen by kind. Kind 0 forwards the
 * Editable to a function target. Kind 1 caps BtInputWifiV2Fragment's input field at 32 characters
 * and revalidates it. Any other kind sets SignEmailFragment's keepEmail. target must be the type
 * its kind expects, or the cast throws.
 */
package app.core

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import com.dorvitec.dorvitec.databinding.FragmentBtInputWifiBinding
import com.dorvitec.ui.module.pair_device_wt.wifi.BtInputWifiV2Fragment
import com.dorvitec.ui.module.sign.SignEmailFragment

class ForwardingTextWatcher(
    val target: Any?, val kind: Int
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                (target as Function1<Editable?, Unit>).invoke(s)
            }

            1 -> {
                // Limits the input to 32 characters and keeps the cursor at the end
                val str = s.toString()
                val charArray = str.toCharArray();
                // The size counts UTF-16 units, so a character outside the basic plane counts as
                // two. Example: pasting 40 characters keeps the first 32 with the cursor at 32,
                // while 20 characters stay as they are with the cursor at 20.
                if (charArray.size > 32) {
                    val c = charArray.concatToString(0, 32);
                    ((target as BtInputWifiV2Fragment).binding as FragmentBtInputWifiBinding).normalInput.editText.setText(c)
                    Selection.setSelection(
                        ((target as BtInputWifiV2Fragment).binding as FragmentBtInputWifiBinding).normalInput.editText.getText(), 32
                    )
                } else {
                    Selection.setSelection(
                        ((target as BtInputWifiV2Fragment).binding as FragmentBtInputWifiBinding).normalInput.editText.getText(),
                        charArray.size
                    )
                }
                (target as BtInputWifiV2Fragment).validateInput(
                    (target as BtInputWifiV2Fragment).getInputText(), true
                );
            }

            else -> {
                (target as SignEmailFragment).keepEmail = true;
            }
        }
    }

    override fun beforeTextChanged(charS: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charS: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
