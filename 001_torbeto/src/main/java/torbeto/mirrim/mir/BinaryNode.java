package torbeto.mirrim.mir;

/**
 *
 * The BinaryNode interface is for use with tree nodes that have at most two
 * children, commonly called left and right.
 *
 *
 **/
public interface BinaryNode extends Node {
    /**
     * Returns the left child
     * @return BinaryNode The left child for this node
     */
    public BinaryNode getLeft();

    /**
     * Returns the right child
     * @return BinaryNode The right child for this node
     */
    public BinaryNode getRight();

    /**
     * Sets the left child
     * @param left The left child for this node
     */
    public void setLeft(BinaryNode left);

    /**
     * Sets the right child
     * @param right The right child for this node
     */
    public void setRight(BinaryNode right);
}
