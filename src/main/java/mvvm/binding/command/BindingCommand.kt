/*
 * execute calls the wrapped callback, and does nothing when the callback is null.
 */
package mvvm.binding.command

/**
 * Wraps a view model's action so that a binding can run it on a click.
 */
class BindingCommand<T>(private val callback: ActionCallback?) {
    fun execute() {
        callback?.call()
    }
}
