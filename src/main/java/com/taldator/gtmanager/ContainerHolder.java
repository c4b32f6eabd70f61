/*
 * Keeps one Tag Manager container in a static field shared across the process; getContainer
 * returns null until setContainer is called.
 */
package com.taldator.gtmanager;

import com.google.tagmanager.Container;

/**
 * Storage class for holding the in-use container.
 */
public class ContainerHolder {
    private static Container container;

    /**
     * The private constructor blocks instances, so only the static methods are used.
     */
    private ContainerHolder() {
    }

    public static Container getContainer() {
        return container;
    }

    public static void setContainer(Container container) {
        ContainerHolder.container = container;
    }
}
