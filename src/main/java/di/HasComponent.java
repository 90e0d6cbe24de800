/*
 * One getter through which a holder exposes its component of type C.
 */
package di;

/**
 * A fragment that provides the DI component its child fragments and dialogs inject from.
 */
public interface HasComponent<C> {
    C getComponent();
}
