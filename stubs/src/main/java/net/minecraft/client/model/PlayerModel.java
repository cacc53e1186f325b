// Stand-in for Minecraft's PlayerModel: draws the whole player as one quad in model space (plain host, not the game's code).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class PlayerModel<T extends LivingEntity> extends EntityModel<T> {
    public PlayerModel(ModelPart root, boolean slim) {
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    /**
     * The game's model draws head, body and limbs; this stub draws one quad and ignores the pose.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        float halfWidth = 0.5F;
        // Model space runs down from the top of the head (y -0.5) to the feet (y 1.5), in blocks.
        vertex(buffer, pose, normal, -halfWidth, -0.5F, 0.0F, 0.0F, packedLight, packedOverlay, red, green, blue, alpha);
        vertex(buffer, pose, normal, halfWidth, -0.5F, 1.0F, 0.0F, packedLight, packedOverlay, red, green, blue, alpha);
        vertex(buffer, pose, normal, halfWidth, 1.5F, 1.0F, 1.0F, packedLight, packedOverlay, red, green, blue, alpha);
        vertex(buffer, pose, normal, -halfWidth, 1.5F, 0.0F, 1.0F, packedLight, packedOverlay, red, green, blue, alpha);
    }

    private static void vertex(VertexConsumer buffer, Matrix4f pose, Matrix3f normal, float x, float y, float u, float v,
                               int light, int overlay, float red, float green, float blue, float alpha) {
        buffer.m_252986_(pose, x, y, 0.0F).m_85950_(red, green, blue, alpha).m_7421_(u, v)
                .m_86008_(overlay).m_85969_(light).m_252939_(normal, 0.0F, 0.0F, -1.0F).m_5752_();
    }
}
