/*
 * Component implementation for EventDetailsComponent, which declares no methods, so building it
 * wires nothing; create is shorthand for builder().build().
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details;

import dagger.internal.Preconditions;

public final class DaggerEventDetailsComponent implements EventDetailsComponent {

  private DaggerEventDetailsComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static EventDetailsComponent create() {
    return builder().build();
  }

  public static final class Builder {
    private Builder() {}

    public EventDetailsComponent build() {
      return new DaggerEventDetailsComponent(this);
    }

    @Deprecated
    public Builder eventDetailsModule(EventDetailsModule eventDetailsModule) {
      // The module argument is only checked for null and is not stored, since nothing in this
      // component uses it.
      Preconditions.checkNotNull(eventDetailsModule);
      return this;
    }
  }
}
