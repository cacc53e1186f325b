/*
 * Renders the stalker-zero mob as a single textured quad 2.5 blocks wide and 4 tall. It follows
 * the same steps as the other billboard renderers: save the pose, apply the rotation from
 * f_114476_, write four corners with addVertex into the buffer for m_5478_'s texture, restore the
 * pose, then call the base renderer. No scaling is applied, so these sizes are final in the
 * rotated frame.
 */
package com.example.examplemod.entity.renderer;

import com.example.examplemod.entity.StalkerZeroMob;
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

public class StalkerZeroRenderer extends EntityRenderer<StalkerZeroMob> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("donotharethem", "textures/entity/behindstalker/behindstalker.png");

    public StalkerZeroRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public void m_7392_(StalkerZeroMob pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        pPoseStack.m_85836_();

        // Make the billboard face the camera
        pPoseStack.m_252781_(this.f_114476_.m_253208_());

        float width = 2.5f;
        float height = 4.0f;
        // halfWidth is 1.25, giving x -1.25..1.25 and y 0..4 with the entity origin at the bottom
        // centre.
        float halfWidth = width / 2.0f;

        PoseStack.Pose pose = pPoseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();

        // The render type is built from m_5478_ rather than from TEXTURE directly, so an override
        // of that method would change what is drawn.
        VertexConsumer vertexconsumer = pBuffer.m_6299_(RenderType.m_110458_(this.m_5478_(pEntity)));

        // Bottom corners take v 1 and top ones v 0, so the image's top row ends up at height 4.
        addVertex(vertexconsumer, matrix4f, matrix3f, -halfWidth, 0, 0.0f, 0.0f, 1.0f, pPackedLight);
        addVertex(vertexconsumer, matrix4f, matrix3f, halfWidth, 0, 0.0f, 1.0f, 1.0f, pPackedLight);
        addVertex(vertexconsumer, matrix4f, matrix3f, halfWidth, height, 0.0f, 1.0f, 0.0f, pPackedLight);
        addVertex(vertexconsumer, matrix4f, matrix3f, -halfWidth, height, 0.0f, 0.0f, 0.0f, pPackedLight);

        pPoseStack.m_85849_();
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }

    private void addVertex(VertexConsumer vc, Matrix4f pose, Matrix3f normal, float x, float y, float z, float u, float v, int packedLight) {
        // This uses the same vertex layout as the other billboards: 255 in every colour slot, the
        // entity's packed light, and an upward normal with matrix3f.
        vc.m_252986_(pose, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(StalkerZeroMob entity) {
        return TEXTURE;
    }
}
