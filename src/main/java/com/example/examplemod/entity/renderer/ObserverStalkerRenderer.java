/*
 * Draws the observer mob as one flat textured quad instead of a model. The render method saves the
 * pose and applies a uniform scale and the rotation from f_114476_. It then writes four corner
 * vertices through addVertex into a buffer keyed by m_5478_'s texture, and restores the pose
 * before handing off to the base renderer. m_5478_ returns one fixed texture, so every instance
 * looks alike.
 */
package com.example.examplemod.entity.renderer;

import com.example.examplemod.entity.ObserverStalkerMob;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class ObserverStalkerRenderer extends EntityRenderer<ObserverStalkerMob> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("donotharethem", "textures/entity/yellingcreature/yelling_creature1.png");

    public ObserverStalkerRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public void m_7392_(ObserverStalkerMob pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        pPoseStack.m_85836_();

        // Scale the mob larger
        float scale = 1.2f;
        // The 1.2 factor multiplies the quad below, so its 3 by 4 size becomes 3.6 wide and 4.8
        // tall, and halfWidth 1.5 ends up as 1.8 on each side.
        pPoseStack.m_85841_(scale, scale, scale);

        pPoseStack.m_252781_(this.f_114476_.m_253208_());

        float width = 3.0f;
        float height = 4.0f;
        // The quad is centred horizontally on the entity origin and rises from it, spanning x
        // -1.5..1.5 and y 0..4 before scaling.
        float halfWidth = width / 2.0f;

        PoseStack.Pose pose = pPoseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();

        VertexConsumer vertexconsumer = pBuffer.m_6299_(RenderType.m_110458_(this.m_5478_(pEntity)));

        // Corners go bottom-left, bottom-right, top-right, top-left, and v is 1 at the bottom and
        // 0 at the top, so the image's top row lands on the quad's top edge.
        addVertex(vertexconsumer, matrix4f, matrix3f, -halfWidth, 0, 0.0f, 0.0f, 1.0f, pPackedLight);
        addVertex(vertexconsumer, matrix4f, matrix3f, halfWidth, 0, 0.0f, 1.0f, 1.0f, pPackedLight);
        addVertex(vertexconsumer, matrix4f, matrix3f, halfWidth, height, 0.0f, 1.0f, 0.0f, pPackedLight);
        addVertex(vertexconsumer, matrix4f, matrix3f, -halfWidth, height, 0.0f, 0.0f, 0.0f, pPackedLight);

        // Restoring before the super call keeps the scale and rotation out of whatever the base
        // renderer draws.
        pPoseStack.m_85849_();
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }

    private void addVertex(VertexConsumer vc, Matrix4f pose, Matrix3f normal, float x, float y, float z, float u, float v, int packedLight) {
        // Each vertex gets 255 in all four colour slots and the entity's packed light, and the
        // shared upward normal is passed along with the pose's matrix3f.
        vc.m_252986_(pose, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(ObserverStalkerMob entity) {
        return TEXTURE;
    }
}
