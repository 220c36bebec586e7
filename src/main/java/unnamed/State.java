package unnamed;

/**
 * One end of a size transition.
 */
public interface State {

    /**
     * Whether this end has finished moving.
     */
    boolean isFinished();

    /**
     * Gets the size at this end.
     */
    int getSize();
}
