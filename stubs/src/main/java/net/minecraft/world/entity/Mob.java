// Stand-in for Minecraft's Mob: goals kept, a target, look control, navigation and the server AI step, which ticks the look control (plain host, not the game's code).
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

/**
 * Registers goals on the server at construction, and on each server tick runs m_8024_ and the look
 * control.
 */
public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    private final LookControl lookControl = new LookControl(this);
    private final PathNavigation navigation = new PathNavigation(this);
    private LivingEntity target;
    private boolean persistenceRequired;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) this.m_8099_();
    }

    protected void m_8099_() { }

    public static AttributeSupplier.Builder m_21552_() {
        return AttributeSupplier.builder().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22277_, 16.0);
    }

    public LookControl m_21563_() { return lookControl; }
    public PathNavigation m_21573_() { return navigation; }
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public void m_21530_() { this.persistenceRequired = true; }
    public boolean m_21532_() { return persistenceRequired; }
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    public boolean m_6785_(double distanceToClosestPlayer) { return true; }

    protected void m_8024_() { }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Unlike the game, neither goal selector nor the navigation is ticked here, so goals added
        // in m_8099_ never run.
        if (!m_9236_().f_46443_ && !noAi && !m_213877_()) {
            m_8024_();
            lookControl.m_8128_();
        }
    }

    // A dead mob is removed at once; the game waits for its death animation.
    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        m_146870_();
    }
}
