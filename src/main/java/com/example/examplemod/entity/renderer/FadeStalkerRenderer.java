/*
 * Draws a FadeStalkerMob as a translucent 1.5 by 3.0 quad whose alpha comes from the entity's
 * getAlpha() on each frame. All drawing is skipped when that alpha is 0 or below, and so is
 * super.m_7392_. m_7392_ raises the pivot, applies the rotations and writes four corners through
 * the static vertex helper. The helper puts the alpha into each vertex colour and sends the normal
 * through the pose.
 */
package com.example.examplemod.entity.renderer;

import com.example.examplemod.entity.FadeStalkerMob;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class FadeStalkerRenderer extends EntityRenderer<FadeStalkerMob> {

    private static final ResourceLocation TEXTURE =
        ResourceLocation.fromNamespaceAndPath("donotharethem", "textures/entity/twixxelstalkers/thestalker2.png");

    public FadeStalkerRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0f;
    }

    @Override
    public ResourceLocation m_5478_(FadeStalkerMob entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(FadeStalkerMob entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        float alpha = entity.getAlpha();
        // Returns before the push, so no stack level is left open. Only values at or below zero
        // are filtered; values above 1 pass through to the vertex colour unchanged.
        if (alpha <= 0f) return;

        poseStack.m_85836_();

        float width = 1.5F;
        float height = 3.0F;

        float halfWidth = width / 2f;
        float halfHeight = height / 2f;

        // Lifts the pivot 1.5, half of the 3.0 height, so the quad, centred on it, spans 0 to 3.0
        // above the origin before rotation.
        poseStack.m_85837_(0, halfHeight, 0);

        poseStack.m_252781_(this.f_114476_.m_253208_());
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));

        // Uses TEXTURE directly rather than calling m_5478_; both give the same value.
        VertexConsumer vertexBuilder = buffer.m_6299_(RenderType.m_110473_(TEXTURE));
        PoseStack.Pose entry = poseStack.m_85850_();

        // Corners go bottom-left, bottom-right, top-right, top-left with v at 1 on the bottom. All
        // four carry the same alpha, so the whole quad fades evenly.
        vertex(vertexBuilder, entry, -halfWidth, -halfHeight, 0, 0, 1, packedLight, alpha);
        vertex(vertexBuilder, entry, halfWidth, -halfHeight, 0, 1, 1, packedLight, alpha);
        vertex(vertexBuilder, entry, halfWidth, halfHeight, 0, 1, 0, packedLight, alpha);
        vertex(vertexBuilder, entry, -halfWidth, halfHeight, 0, 0, 0, packedLight, alpha);

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Reads both matrices from entry on each call, so the vertices follow the pose as it stood
     * when m_7392_ captured entry, after the translation and both rotations.
     */
    private static void vertex(VertexConsumer builder, PoseStack.Pose entry, float x, float y, float z,
                               float u, float v, int packedLight, float alpha) {
        builder.m_252986_(entry.m_252922_(), x, y, z)
            .m_85950_(1.0f, 1.0f, 1.0f, alpha)
            .m_7421_(u, v)
            .m_86008_(OverlayTexture.f_118083_)
            .m_85969_(packedLight)
            .m_252939_(entry.m_252943_(), 0, 1, 0)
            .m_5752_();
    }
}
