/*
 * Passes the migrations and writer straight to DataMigrations.runMigrations.
 */
package core.store

internal suspend fun <T> migrationInitializerSuspend(
    migrations: List<ValueHolder<T>>,
    scope: DataWriter<T>
) {
     DataMigrations.runMigrations(migrations, scope)
}
