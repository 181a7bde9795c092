package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Activity result contract chosen by [kind]: 1 asks for several permissions (input: the array of
 * permission names, result: the map of each to whether it was granted); 2 asks for one permission
 * (input: the permission name, result: whether it was granted), and an Intent input starts that
 * activity as the other kinds do; any other kind starts an activity for its result (input: the
 * Intent, result: the ActivityResult).
 */
class ResultContractImpl(val kind: Int) : ActivityResultContract<Any?, Any?>() {

    @Suppress("UNCHECKED_CAST")
    private val contract: ActivityResultContract<Any?, Any?> = when (kind) {
        1 -> ActivityResultContracts.RequestMultiplePermissions()
        2 -> ActivityResultContracts.RequestPermission()
        else -> ActivityResultContracts.StartActivityForResult()
    } as ActivityResultContract<Any?, Any?>

    @Suppress("UNCHECKED_CAST")
    private val activityContract = ActivityResultContracts.StartActivityForResult() as ActivityResultContract<Any?, Any?>

    /** The contract for [input]: an Intent starts an activity whatever the kind. */
    private fun contractFor(input: Any?) = if (input is Intent) activityContract else contract

    /** The contract of the latest launch. */
    private var launched = contract

    override fun createIntent(context: Context, input: Any?): Intent {
        launched = contractFor(input)
        return launched.createIntent(context, input)
    }

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? =
        contractFor(input).getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = launched.parseResult(resultCode, intent)
}
