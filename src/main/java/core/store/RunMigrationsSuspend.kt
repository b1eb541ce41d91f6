package core.store

import androidx.datastore.core.DataMigration

// Runs every migration that asks for it and queues its clean-up for later.
internal fun <T> runMigrationsSuspend(
    migrations: List<DataMigration<T>>,
    migrationActions: MutableList<suspend () -> Unit>
): suspend (T) -> T = { initialData: T ->
    var data: T = initialData
    for (holder in migrations) {
        if (holder.shouldMigrate(data)) {
            // Queued before migrate runs. Each migration gets the data the one before returned;
            // the result is the last qualifying migrate's, or initialData if none qualify.
            migrationActions.add { holder.cleanUp() }
            data = holder.migrate(data)
        }
    }
    data
}
