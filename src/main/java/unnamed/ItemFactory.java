package unnamed;

/**
 * Provide the creation of new items and default item.
 */
public interface ItemFactory {
    
    /**
     * Create item used for constrained items.
     */
    Item createItem(Constraints c, Object data, int dock, boolean scroll);
    
    /**
     * Create default item.
     */
    Item createDefaultItem();
}
