// Stand-in for Minecraft's Util: the platform, whose openUri prints the address and opens nothing (plain host, not the game's code).
package net.minecraft;

public class Util {
    public static OS m_137581_() {
        String name = System.getProperty("os.name", "").toLowerCase();
        if (name.contains("win")) return OS.WINDOWS;
        if (name.contains("mac")) return OS.OSX;
        if (name.contains("linux") || name.contains("unix")) return OS.LINUX;
        return OS.UNKNOWN;
    }

    public enum OS {
        LINUX, WINDOWS, OSX, UNKNOWN;

        public void m_137646_(String url) {
            System.out.println("[open] " + url);
        }
    }
}
