package unnamed;

/**
 * A transition played when a form is shown: the form slides in over the
 * one before it over a duration.
 */
public class Transitions implements Animation {

    private final int duration;
    private long start;
    private Form form;

    private Transitions(int duration) {
        this.duration = duration;
    }

    /**
     * Creates a transition of a duration in milliseconds.
     */
    public static Transitions create(int duration) {
        return new Transitions(duration);
    }

    /**
     * Starts the transition on a form.
     */
    final void start(Form f) {
        form = f;
        start = System.currentTimeMillis();
        f.remove(this);
        f.addAnimation(this);
    }

    /**
     * Gets how far the form still is from its place, in pixels of a width.
     */
    final int getOffset(int width) {
        long left = duration - (System.currentTimeMillis() - start);
        return left <= 0 ? 0 : (int) (width * left / duration);
    }

    /**
     * Steps the transition; once its time is over it removes itself.
     */
    public final boolean finishTransition() {
        if (System.currentTimeMillis() - start >= duration) {
            form.remove(this);
        }
        return true;
    }
}
