// Stand-in for Mojang's Window: a fixed 427 x 240 GUI-scaled window (plain host, not the game's code).
package com.mojang.blaze3d.platform;

public final class Window {
    /**
     * Fixed here; the game's value follows the window size.
     */
    public int m_85445_() {
        return 427;
    }

    public int m_85446_() {
        return 240;
    }
}
