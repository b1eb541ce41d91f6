/*
 * When run, replaces the owner's request updater with a fresh one. If the owner's listener is a
 * camera session whose MeteringRepeating is attached, it then schedules a MeteringRepeatingTask on
 * that metering's executor. The attachment check blocks on a future and turns interruption or
 * failure into RuntimeException.
 */
package app.camera2;

import cameraimpl.CaptureRequestUpdater;
import futures.FutureUtil;

import java.util.concurrent.ExecutionException;

/** Recreates the owner's request updater and restarts metering when it is attached. */
public final class MeteringRepeatingChecker implements CaptureRequestUpdater.UpdateListener {
    public final CameraController owner;

    @Override
    public final void runMeteringCheck() {
        // The updater is replaced even when there is no listener, and before the attachment check.
        owner.requestUpdater = owner.createRequestUpdater();
        CameraController.Listener listener = owner.listener;
        if (listener == null) {
            return;
        }

        CameraSession session = (CameraSession) listener;

        MeteringRepeating metering = (MeteringRepeating)session.metering;
        boolean isAttached = false;

        {
            try {
                // get() blocks the calling thread until AttacherCallback task 0 finishes on the
                // FutureUtil side.
                isAttached = (boolean) FutureUtil.submit(new AttacherCallback(0, metering)).get();
            } catch (InterruptedException | ExecutionException e2) {
                throw new RuntimeException("Unable to check if MeteringRepeating is attached.", e2);
            }
        }

        if (isAttached) {
            CaptureRequestUpdater runnable = metering.controller.requestUpdater;
            String sessionId = MeteringRepeating.buildTag(metering.controller);
            // The task takes the metering controller's current updater, tag and session key at
            // scheduling time.
            metering.executor.execute(new MeteringRepeatingTask(metering, sessionId, runnable, metering.controller.sessionKey));
        }
    }

    public MeteringRepeatingChecker(CameraController owner) {
        this.owner = owner;
    }
}
