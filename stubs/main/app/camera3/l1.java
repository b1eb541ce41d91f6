// CameraX's UseCaseGroup under its R8-minified name app.camera3.l1, as the first-commit code
// (app.camera.CameraStartObserver) names it; it is the CameraX replacement's UseCaseGroup in
// stubs/main/androidx/camera.
package app.camera3;

import androidx.camera.core.UseCase;
import androidx.camera.core.UseCaseGroup;

import java.util.ArrayList;
import java.util.List;

/** a_2 is its builder: a(useCase) adds, b() builds. */
public final class l1 extends UseCaseGroup {
    l1(List<UseCase> useCases) {
        super(useCases);
    }

    public static final class a_2 {
        private final List<UseCase> useCases = new ArrayList<>();

        public a_2 a(UseCase useCase) {
            useCases.add(useCase);
            return this;
        }

        public l1 b() {
            if (useCases.isEmpty()) {
                throw new IllegalArgumentException("UseCase must not be empty.");
            }
            return new l1(useCases);
        }
    }
}
