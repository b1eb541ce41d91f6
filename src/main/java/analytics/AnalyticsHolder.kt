// The app's analytics under the name the results grid uses: getInstance() is
// app.di.ComponentHolder.getComponent().
package analytics

import app.di.ComponentHolder

object AnalyticsHolder {
    @JvmStatic
    fun getInstance(): Analytics = ComponentHolder.getComponent()
}
