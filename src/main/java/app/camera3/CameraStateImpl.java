/*
 * Immutable camera status that pairs an int type with an optional error. It compares by value
 * against any CameraStatus, and its hash is built from the same two fields.
 */
package app.camera3;

import app.camera2.IntEnums;
import util.ThreadPoolExecutorHolder;

public final class CameraStateImpl extends CameraStatus {

  public final int type;

  public final CameraStatus.StatusError error;

  public CameraStateImpl(int i, StatusErrorValue errorValue) {
    // A type of 0 is treated like a missing value and rejected, so a built instance never has type
    // 0.
    if (i == 0) {
      throw new NullPointerException("Null type");
    }
    this.type = i;
    this.error = errorValue;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof CameraStatus) {
      CameraStatus other = (CameraStatus) obj;
      // Two statuses are equal when IntEnums.same accepts both types and the errors are either
      // both null or equal.
      if (IntEnums.same(this.type, other.getType())) {
        CameraStatus.StatusError ownError = this.error;
        CameraStatus.StatusError error = other.getError();
        if (ownError == null) {
          if (error == null) {
            return true;
          }
        } else if (ownError.equals(error)) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public CameraStatus.StatusError getError() {
    return this.error;
  }

  @Override
  public int getType() {
    return this.type;
  }

  @Override
  public int hashCode() {
    // The type's ordinal is XORed with 1000003 (written here in hex) and multiplied by it. The
    // error's hash is then XORed in, with null counting as 0.
    int hash = (IntEnums.ordinal(this.type) ^ 0xf4243) * 1000003;
    CameraStatus.StatusError ownError = this.error;
    return hash ^ (ownError == null ? 0 : ownError.hashCode());
  }

  @Override
  public String toString() {
    // The type is printed through ThreadPoolExecutorHolder.nameOf rather than as a raw int.
    return "CameraState{type=" + ThreadPoolExecutorHolder.nameOf(this.type) + ", error=" + this.error + "}";
  }
}
