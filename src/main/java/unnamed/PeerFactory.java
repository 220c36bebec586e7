package unnamed;

/**
 * Creates instances of the default renderer implementation.
 */
public final class PeerFactory {

    /**
     * Singleton instance of the factory class.
     */
    private static PeerFactory instance = new PeerFactory();

    /**
     * Constructs a new PeerFactory.
     */
    protected PeerFactory() {
    }

    /**
     * Creates a new instance of the default Renderer object implementation.
     */
    public static Renderer create() {
        // A new renderer is created on every call; the singleton instance is not used here.
        return new DefaultRenderer();
    }
}
