package torbeto.mirrim.mir;

/**
 * A node known by its key.
 */
public interface Node {
    public String getKey();
}
