/*
 * A byte-array output stream that keeps the MessageBuilder passed to its constructor in a final
 * field.
 */
package net.rim.protocol.cmimelayer.parser;

import java.io.ByteArrayOutputStream;

class OutputBuffer extends ByteArrayOutputStream {
    private final MessageBuilder owner;
    
    public OutputBuffer(MessageBuilder owner) {
        this.owner = owner;
    }
}
