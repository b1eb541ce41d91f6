package core.store

import androidx.datastore.core.DataMigration

class DataMigrations<T> {
    companion object {

        suspend fun <T> runMigrations(
            migrations: List<DataMigration<T>>,
            inWriter: DataWriter<T>
        ) {
            // Clean-ups gathered while the write runs start only after write returns, so a failed
            // write runs none of them.
            val migrationActions = ArrayList<suspend () -> Unit>()
            inWriter.write(runMigrationsSuspend(migrations, migrationActions))

            var thrownError: Throwable? = null

            // Every clean-up runs even when an earlier one fails. The first error is kept, and
            // each later one is passed to cb.a_2.c along with it.
            for (migrationAction in migrationActions) {
                try {
                    migrationAction()
                } catch (throwable: Throwable) {
                    if (thrownError == null) {
                        thrownError = throwable
                    } else {
                        cb.a_2.c(
                            thrownError,
                            throwable
                        )
                    }
                }
            }

            if (thrownError != null) {
                // Thrown only after all clean-ups have been attempted.
                throw thrownError
            }
        }
    }

}
