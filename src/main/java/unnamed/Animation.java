package unnamed;

/**
 * Something that moves over time within a container, stepped on every tick
 * until it removes itself from the container.
 */
public interface Animation {

    /**
     * Takes one step; true asks the caller for a repaint.
     */
    boolean finishTransition();
}
