// Replacement for CameraX (androidx.camera:camera-core), which no registry serves: use cases that are
// bound together.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only use cases; CameraX's group also carries a viewport and effects, which this stub
 * cannot set.
 */
public class UseCaseGroup {
    private final List<UseCase> useCases;

    protected UseCaseGroup(List<UseCase> useCases) {
        this.useCases = Collections.unmodifiableList(new ArrayList<>(useCases));
    }

    public List<UseCase> getUseCases() {
        return useCases;
    }

    public static final class Builder {
        private final List<UseCase> useCases = new ArrayList<>();

        public Builder addUseCase(UseCase useCase) {
            useCases.add(useCase);
            return this;
        }

        public UseCaseGroup build() {
            if (useCases.isEmpty()) {
                throw new IllegalArgumentException("UseCase must not be empty.");
            }
            return new UseCaseGroup(useCases);
        }
    }
}
