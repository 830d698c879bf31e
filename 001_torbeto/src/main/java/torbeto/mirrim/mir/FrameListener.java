/*
 * Callback contract for received frame data, control codes with a parameter, and events.
 */
package torbeto.mirrim.mir;

public interface FrameListener {
    void onData(byte[] data, FrameHeader header);

    void onControl(byte controlCode, int param);

    void onEvent(GmeMessage event);
}
