/** Stand-ins for the few emoji2 internals that the R8-merged branches of app.camera2.WorkerRunnable call (emoji2 is not used by the app). */
package androidx.emoji2;
