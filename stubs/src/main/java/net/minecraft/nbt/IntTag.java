// Stand-in for Minecraft's IntTag: an NBT int (plain host, not the game's code).
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private final int value;

    private IntTag(int value) {
        this.value = value;
    }

    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    @Override
    public Number getAsNumber() { return value; }

    @Override
    public String toString() { return value + ""; }
}
