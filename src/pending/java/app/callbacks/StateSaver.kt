/*
 * Builds the Bundle that a saved-state provider returns, in one of two layouts chosen by mode.
 * Mode 0 turns a SaveableStateRegistry's map of lists into one parcelable list per key. Any other
 * mode writes four entries from the activity's result registry under fixed string keys: map b's
 * values, b's keys, collection d and bundle g.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.savedstate.SavedStateRegistry

import java.util.ArrayList

class StateSaver(
    val owner: Any,
    val mode: Int,
) :
    SavedStateRegistry.SavedStateProvider {

    override fun saveState(): Bundle {
        when (mode) {
            0 -> {
                val map: Map<String, List<Any?>> =
                    (owner as SaveableStateRegistry).a()

                val bundle = Bundle()

                val entries = map.entries.iterator()

                while (entries.hasNext()) {
                    val entry = entries.next()

                    val key: String = entry.key

                    val list: List<Any?> = entry.value

                    // An ArrayList is stored as it is, any other list is copied first
                    @Suppress("UNCHECKED_CAST")
                    val listBundle =
                        (if (list is ArrayList<*>) list else ArrayList(list)) as ArrayList<out Parcelable>

                    // Each map key gets its own list entry, and an empty map gives an empty
                    // Bundle; the cast above is unchecked, so nothing here verifies that the
                    // elements are Parcelable.
                    bundle.putParcelableArrayList(
                        key,
                        listBundle,
                    )
                }

                return bundle
            }

            else -> {
                ComponentActivity.s

                val activity: ComponentActivity =
                    owner as ComponentActivity

                val bundle = Bundle()

                val activityResultRegistry: ActivityResultRegistry = activity.h

                val keyToRc = activityResultRegistry.b

                // Values and keys are both read from map b, so the i-th integer pairs with the
                // i-th key as long as that map iterates keys and values in the same order.
                bundle.putIntegerArrayList(
                    /* key = */
                    "KEY_COMPONENT_ACTIVITY_REGISTERED_RCS",
                    /* value = */
                    ArrayList(keyToRc.values),
                )

                bundle.putStringArrayList(
                    /* key = */
                    "KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS",
                    /* value = */
                    ArrayList(keyToRc.keys),
                )

                bundle.putStringArrayList(
                    /* key = */
                    "KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS",
                    /* value = */
                    ArrayList(activityResultRegistry.d),
                )

                // Bundle(g) copies g's mappings into a new Bundle, so later changes to g's
                // top-level entries do not alter the saved one.
                bundle.putBundle(
                    /* key = */
                    "KEY_COMPONENT_ACTIVITY_PENDING_RESULT",
                    /* value = */
                    Bundle(activityResultRegistry.g),
                )

                return bundle
            }
        }
    }
}
