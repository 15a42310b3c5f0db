package shimmer;

/**
 * Listener that ShimmerAdapter.setListener takes; the adapter calls nothing on it.
 */
public interface ShimmerListener {
}
