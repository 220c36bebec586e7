package unnamed;

/**
 * What an ItemFactory is told about the item to create.
 */
public class Constraints {
}
