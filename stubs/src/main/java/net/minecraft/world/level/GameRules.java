// Stand-in for Minecraft's GameRules: a level's boolean game rules, doMobSpawning true by default (plain host, not the game's code).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key<BooleanValue> f_46134_ = new Key<>("doMobSpawning");

    private final Map<Key<BooleanValue>, Boolean> booleans = new HashMap<>(Map.of(f_46134_, true));

    public boolean m_46207_(Key<BooleanValue> key) {
        return booleans.get(key);
    }

    public void set(Key<BooleanValue> key, boolean value) {
        booleans.put(key, value);
    }

    public static final class Key<T> {
        private final String id;

        private Key(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public static final class BooleanValue {
        private BooleanValue() {
        }
    }
}
