/*
 * Declared as a fun interface, so a Kotlin lambda can stand in for it.
 */
package mvvm.binding.command

/**
 * An action that a view runs through a BindingCommand.
 */
fun interface ActionCallback {
    fun call()
}
