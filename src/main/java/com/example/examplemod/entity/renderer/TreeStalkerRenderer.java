/*
 * Renders the tree stalker as a stretched flat quad. render saves the pose and applies a
 * non-uniform scale, then the rotation from f_114476_. It writes four corners through addVertex
 * into the buffer for m_5478_'s texture and restores the pose before the base renderer runs.
 * Because the scale is pushed first, it acts in the outer frame on the already rotated quad.
 */
package com.example.examplemod.entity.renderer;

import com.example.examplemod.entity.TreeStalkerMob;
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

public class TreeStalkerRenderer extends EntityRenderer<TreeStalkerMob> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("donotharethem", "textures/entity/treestalker.png");

    public TreeStalkerRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public void m_7392_(TreeStalkerMob pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        pPoseStack.m_85836_();
        float scaleX = 2.0f;
        float scaleY = 2.5f;
        float scaleZ = 2.0f;
        // X and Z are doubled and Y grows by 2.5, so with no tilt from the rotation the 1.2 by 2.2
        // quad becomes 2.4 wide and 5.5 tall, whichever horizontal axis its width lies on.
        pPoseStack.m_85841_(scaleX, scaleY, scaleZ);
        pPoseStack.m_252781_(this.f_114476_.m_253208_());

        float width = 1.2f;
        float height = 2.2f;
        // halfWidth is 0.6 before scaling and 1.2 after the factor of 2.
        float halfWidth = width / 2.0f;

        PoseStack.Pose pose = pPoseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();

        VertexConsumer vertexconsumer = pBuffer.m_6299_(RenderType.m_110458_(this.m_5478_(pEntity)));

        // Corners go counter-clockwise from bottom-left, and v runs from 1 at the bottom to 0 at
        // the top to keep the image upright.
        addVertex(vertexconsumer, matrix4f, matrix3f, -halfWidth, 0, 0.0f, 0.0f, 1.0f, pPackedLight);
        addVertex(vertexconsumer, matrix4f, matrix3f, halfWidth, 0, 0.0f, 1.0f, 1.0f, pPackedLight);
        addVertex(vertexconsumer, matrix4f, matrix3f, halfWidth, height, 0.0f, 1.0f, 0.0f, pPackedLight);
        addVertex(vertexconsumer, matrix4f, matrix3f, -halfWidth, height, 0.0f, 0.0f, 0.0f, pPackedLight);

        pPoseStack.m_85849_();
        // The pose is restored first, so neither the scale nor the rotation reaches the base
        // renderer's call.
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }

    private void addVertex(VertexConsumer vc, Matrix4f pose, Matrix3f normal, float x, float y, float z, float u, float v, int packedLight) {
        // This uses the same vertex layout as the other billboards: 255 in each colour slot, the
        // entity's packed light, and an upward normal with matrix3f.
        vc.m_252986_(pose, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(TreeStalkerMob entity) {
        return TEXTURE;
    }
}
