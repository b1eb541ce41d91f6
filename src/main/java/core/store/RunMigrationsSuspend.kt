package core.store

// Runs every migration that asks for it and queues its clean-up for later.
internal fun <T> runMigrationsSuspend(
    migrations: List<ValueHolder<T>>,
    migrationActions: MutableList<suspend () -> Unit>
): suspend (T) -> T = { initialData: T ->
    var data: T = initialData
    for (holder in migrations) {
        if (holder.shouldMigrate()) {
            // Queued before migrate runs. The result is whatever the last qualifying migrate
            // returned, or initialData if none qualify.
            migrationActions.add { holder.cleanUp() }
            data = holder.migrate()
        }
    }
    data
}
