package core.store

import androidx.datastore.core.DataMigration

internal suspend fun <T> migrationInitializerSuspend(
    migrations: List<DataMigration<T>>,
    scope: DataWriter<T>
) {
     // Errors from the write or from clean-up propagate to the caller.
     DataMigrations.runMigrations(migrations, scope)
}
