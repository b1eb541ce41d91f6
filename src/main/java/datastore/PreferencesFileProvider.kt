/*
 * Builds, on each call, the file datastore/<name>.preferences_pb under the application's files
 * directory.
 */
package datastore

import android.content.Context
import java.io.File

class PreferencesFileProvider(private val context: Context, private val name: String) :
    Function0<File> {
    override fun invoke(): File {
        return File(
            context.applicationContext.filesDir,
            "datastore/${name}.preferences_pb"
        )
    }
}
