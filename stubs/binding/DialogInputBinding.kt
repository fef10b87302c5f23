package binding

import android.widget.EditText
import androidx.lifecycle.MutableLiveData

/*
 * Stand-ins: a text-input binding and its generated Impl under the names CallbackDispatcher's
 * R8-merged inverse-binding branch reads (input its edit text, viewModel.text the two-way bound
 * text). No layout of the app builds them; no job reaches that branch.
 */

abstract class DialogInputBinding(@JvmField val input: EditText) {
    @JvmField
    var viewModel: ViewModel? = null

    class ViewModel(@JvmField val text: MutableLiveData<String>?)
}

/**
 * Unlike a generated Impl, it binds nothing.
 */
class DialogInputBindingImpl(input: EditText) : DialogInputBinding(input)
