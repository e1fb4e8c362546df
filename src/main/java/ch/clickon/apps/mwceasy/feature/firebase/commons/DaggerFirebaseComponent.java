package ch.clickon.apps.mwceasy.feature.firebase.commons;

import dagger.internal.Preconditions;

/**
 * The component declares nothing to provide, so it holds no state and keeps no module instance.
 */
public final class DaggerFirebaseComponent implements FirebaseComponent {
  private DaggerFirebaseComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static FirebaseComponent create() {
    return builder().build();
  }

  public static final class Builder {
    private Builder() {}

    public FirebaseComponent build() {
      return new DaggerFirebaseComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder firebaseModule(FirebaseModule firebaseModule) {
      // Null still throws here, even though the module is otherwise ignored.
      Preconditions.checkNotNull(firebaseModule);
      return this;
    }
  }
}
