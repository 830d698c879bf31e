package net.rim.protocol.cmimelayer.parser;

/**
 * Constants shared by the CMIME readers and writers.
 */
public interface CmimeConstants {
}
