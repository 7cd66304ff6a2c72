package app.ui.editor

/** Runs [action] when invoked; kind 1 returns the action's result, the other kinds return Unit. */
class TapHandler(val action: () -> Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(field: Any?): Any? {
        return when (kind) {
            1 -> action()
            else -> {
                action()
                Unit
            }
        }
    }
}
