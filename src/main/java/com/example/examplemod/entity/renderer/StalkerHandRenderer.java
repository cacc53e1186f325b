/*
 * Draws the stalker hand as a flat 0.8 by 1.0 quad that turns with the entity's yaw rather than
 * with the camera. render rotates about Y by 180 minus the yaw and offsets the quad 0.49 along its
 * local -z. It writes four corners through addVertex and restores the pose before the base
 * renderer runs. Unlike the camera-facing renderers, its vertices carry a normal along +z.
 */
package com.example.examplemod.entity.renderer;

import com.example.examplemod.entity.StalkerHandEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class StalkerHandRenderer extends EntityRenderer<StalkerHandEntity> {
    private static final ResourceLocation HAND_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("donotharethem", "textures/entity/twixxelstalkers/hand.png");

    public StalkerHandRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public void m_7392_(StalkerHandEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        pPoseStack.m_85836_();

        // Rotate around Y by the entity's yaw, turned 180 degrees.
        pPoseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - pEntityYaw));

        // Height 1.0 blocks and width 0.8 blocks.
        float width = 0.8f;
        float height = 1.0f;
        // halfWidth 0.4 places the quad at x -0.4..0.4, centred on the entity, with y running
        // 0..1.
        float halfWidth = width / 2.0f;
        // The offset is applied in the rotated frame, so the quad's side swings with yaw: yaw 0
        // gives a 180 degree turn, and yaw 90 gives a 90 degree turn.
        float zOffset = -0.49f; // Pushed just short of the block edge, onto the wall

        PoseStack.Pose pose = pPoseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();

        VertexConsumer vertexconsumer = pBuffer.m_6299_(RenderType.m_110458_(this.m_5478_(pEntity)));

        // Every corner shares zOffset, so the quad stays flat in one plane parallel to local x-y,
        // and v runs 1 at the bottom to 0 at the top.
        addVertex(vertexconsumer, matrix4f, matrix3f, -halfWidth, 0, zOffset, 0.0f, 1.0f, pPackedLight); // BL
        addVertex(vertexconsumer, matrix4f, matrix3f, halfWidth, 0, zOffset, 1.0f, 1.0f, pPackedLight);  // BR
        addVertex(vertexconsumer, matrix4f, matrix3f, halfWidth, height, zOffset, 1.0f, 0.0f, pPackedLight); // TR
        addVertex(vertexconsumer, matrix4f, matrix3f, -halfWidth, height, zOffset, 0.0f, 0.0f, pPackedLight); // TL

        pPoseStack.m_85849_();
        // The super call comes after the restore, so the base renderer does not see the yaw
        // rotation.
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }

    private void addVertex(VertexConsumer vc, Matrix4f pose, Matrix3f normal, float x, float y, float z, float u, float v, int packedLight) {
        // The normal here is +z, perpendicular to the plane the quad lies in, while the
        // camera-facing renderers pass an upward one.
        vc.m_252986_(pose, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normal, 0.0F, 0.0F, 1.0F).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(StalkerHandEntity entity) {
        return HAND_TEXTURE;
    }
}
