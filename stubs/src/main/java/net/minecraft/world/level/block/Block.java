// Stand-in for Minecraft's Block: a block known by id, with its English name, tags and default state (plain host, not the game's code).
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block extends BlockBehaviour {
    private final ResourceLocation id;
    private final String name;
    private final Set<TagKey<Block>> tags;
    private BlockState defaultState = new BlockState(this, Map.of());

    public Block(String path, String name, float destroySpeed, boolean solid, Set<TagKey<Block>> tags) {
        super(destroySpeed, solid);
        this.id = new ResourceLocation("minecraft", path);
        this.name = name;
        this.tags = tags;
    }

    protected <T> void addProperty(Property<T> property, T defaultValue) {
        Map<Property<?>, Object> values = new LinkedHashMap<>(defaultState.getValues());
        values.put(property, defaultValue);
        defaultState = new BlockState(this, values);
    }

    public String m_7705_() {
        return "block." + id.getNamespace() + "." + id.m_135815_();
    }

    /**
     * Gives the English name as plain text. The game's Block gives a translatable name keyed by
     * its description id, so the name follows the player's language.
     */
    public MutableComponent m_49954_() {
        return Component.m_237113_(name);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public ResourceLocation getId() {
        return id;
    }

    public boolean hasTag(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
