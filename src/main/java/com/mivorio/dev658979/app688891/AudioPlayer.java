/*
 * The player states that broadcasts carry by name, for example Paused or Playing.
 */
package com.mivorio.dev658979.app688891;

public final class AudioPlayer {
    private AudioPlayer() {
    }

    /**
     * The states a player reports in its broadcasts.
     */
    public enum State {
        Stopped, Preparing, Playing, Paused
    }
}
