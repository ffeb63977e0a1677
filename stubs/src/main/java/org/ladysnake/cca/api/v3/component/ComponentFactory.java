// Stand-in for Cardinal Components (ComponentFactory): a plain replacement written from the mod's calls; it is not that library.
package org.ladysnake.cca.api.v3.component;

@FunctionalInterface
public interface ComponentFactory<T, C> {
    C createComponent(T target);
}
