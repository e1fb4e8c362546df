/*
 * Lets a holder hand out a Dagger component of type C to others.
 */
package ch.clickon.apps.mwceasy.internal.di;

public interface HasComponent<C> {
    public C getComponent();
}
