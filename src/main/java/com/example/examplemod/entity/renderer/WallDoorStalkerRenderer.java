/*
 * Draws the wall-door stalker as one 1.8 by 3 quad and picks one of two textures per entity.
 * render saves the pose and applies the rotation from f_114476_. It asks m_5478_ for the texture,
 * writes four corners through addVertex, and restores the pose before calling the base renderer.
 * Since m_5478_ reads isAltSprite on every render call, a change to that flag shows from the next
 * frame drawn.
 */
package com.example.examplemod.entity.renderer;

import com.example.examplemod.entity.WallDoorStalkerMob;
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

public class WallDoorStalkerRenderer extends EntityRenderer<WallDoorStalkerMob> {
    /**
     * This texture is used whenever isAltSprite returns false.
     */
    private static final ResourceLocation TEXTURE_NORMAL =
            ResourceLocation.fromNamespaceAndPath("donotharethem", "textures/entity/twixxelstalkers/thestalkerdoor.png");
    /**
     * This texture is used whenever isAltSprite returns true.
     */
    private static final ResourceLocation TEXTURE_ALT =
            ResourceLocation.fromNamespaceAndPath("donotharethem", "textures/entity/twixxelstalkers/thestalkerwindow.png");

    public WallDoorStalkerRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public void m_7392_(WallDoorStalkerMob pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        pPoseStack.m_85836_();

        // Make the billboard face the camera
        pPoseStack.m_252781_(this.f_114476_.m_253208_());

        float width = 1.8f;
        float height = 3.0f;
        // halfWidth 0.9 gives x -0.9..0.9, with y running 0..3 up from the entity origin.
        float halfWidth = width / 2.0f;

        PoseStack.Pose pose = pPoseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();

        // The texture is chosen here through m_5478_, so the buffer is keyed to whichever of the
        // two images the entity currently selects.
        VertexConsumer vertexconsumer = pBuffer.m_6299_(RenderType.m_110458_(this.m_5478_(pEntity)));

        // Bottom corners use v 1 and top corners v 0, so either texture appears upright.
        addVertex(vertexconsumer, matrix4f, matrix3f, -halfWidth, 0, 0.0f, 0.0f, 1.0f, pPackedLight);
        addVertex(vertexconsumer, matrix4f, matrix3f, halfWidth, 0, 0.0f, 1.0f, 1.0f, pPackedLight);
        addVertex(vertexconsumer, matrix4f, matrix3f, halfWidth, height, 0.0f, 1.0f, 0.0f, pPackedLight);
        addVertex(vertexconsumer, matrix4f, matrix3f, -halfWidth, height, 0.0f, 0.0f, 0.0f, pPackedLight);

        pPoseStack.m_85849_();
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }

    private void addVertex(VertexConsumer vc, Matrix4f pose, Matrix3f normal, float x, float y, float z, float u, float v, int packedLight) {
        // This uses the same vertex layout as the other billboards: 255 in each colour slot, the
        // entity's packed light, and an upward normal with matrix3f.
        vc.m_252986_(pose, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(WallDoorStalkerMob entity) {
        // A true isAltSprite selects TEXTURE_ALT and false selects TEXTURE_NORMAL. The entity is
        // dereferenced here, so it must be non-null.
        return entity.isAltSprite() ? TEXTURE_ALT : TEXTURE_NORMAL;
    }
}
