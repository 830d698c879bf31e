package torbeto.mirrim.mir;

/**
 * A value known by a name.
 */
public abstract class BaseValue {
    public abstract String getName();
}
