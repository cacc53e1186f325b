/*
 * Draws a CaveStalkerMob as one flat textured quad, 1.4 wide and 2.4 tall, based at the entity
 * origin and rotated by f_114476_.m_253208_(), then calls the base renderer. m_7392_ gets a buffer
 * for the texture from m_5478_ and writes the four corners through addVertex. addVertex fixes a
 * white colour, the OverlayTexture.f_118083_ overlay and a (0,1,0) normal. The texture is the same
 * for every entity.
 */
package com.example.examplemod.entity.renderer;

import com.example.examplemod.entity.CaveStalkerMob;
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

public class CaveStalkerRenderer extends EntityRenderer<CaveStalkerMob> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "donotharethem",
            "textures/entity/cavestalker/sunstalker.png");

    public CaveStalkerRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void m_7392_(CaveStalkerMob entity, float yaw, float pt,
            PoseStack poseStack, MultiBufferSource buf, int light) {
        poseStack.m_85836_();

        // There is no scale step, so the quad keeps its 1.4 by 2.4 size; the rotation is pushed
        // before the matrices are read, so the corners follow it.
        poseStack.m_252781_(this.f_114476_.m_253208_());

        float w = 1.4F;
        float h = 2.4F;
        // hw is 0.7, so x spans -0.7 to 0.7 and y spans 0 to 2.4 in the rotated frame.
        float hw = w / 2.0F;

        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        Matrix3f normal = pose.m_252943_();

        VertexConsumer vc = buf.m_6299_(RenderType.m_110458_(m_5478_(entity)));

        // Corners go bottom-left, bottom-right, top-right, top-left, with v at 1 on the bottom
        // edge, so the image appears upright.
        addVertex(vc, matrix, normal, -hw, 0.0F, 0.0F, 0.0F, 1.0F, light);
        addVertex(vc, matrix, normal, hw, 0.0F, 0.0F, 1.0F, 1.0F, light);
        addVertex(vc, matrix, normal, hw, h, 0.0F, 1.0F, 0.0F, light);
        addVertex(vc, matrix, normal, -hw, h, 0.0F, 0.0F, 0.0F, light);

        // Popping before super.m_7392_ keeps the rotation from reaching the base renderer's own
        // drawing.
        poseStack.m_85849_();

        super.m_7392_(entity, yaw, pt, poseStack, buf, light);
    }

    /**
     * Each call finishes one vertex with m_5752_, so exactly four calls make the quad; only
     * position, UV and light change between them.
     */
    private void addVertex(VertexConsumer vc, Matrix4f matrix, Matrix3f normal,
            float x, float y, float z, float u, float v, int light) {
        vc.m_252986_(matrix, x, y, z)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(normal, 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(CaveStalkerMob entity) {
        return TEXTURE;
    }
}
