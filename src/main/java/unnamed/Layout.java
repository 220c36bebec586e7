package unnamed;

/**
 * Places the items of a container.
 */
public abstract class Layout {

    /**
     * Sets the bounds of the items of a container.
     */
    public abstract void arrange(Container c);

    /**
     * Gets the size a container wants for its items.
     */
    public abstract Dimension preferredSize(Container c);

    /**
     * Layouts of one class are equal; subclasses compare their settings.
     */
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    /**
     * Hash consistent with equals.
     */
    public int hashCode() {
        return getClass().hashCode();
    }
}
