/*
 * Draws a BedStalkerMob as one flat textured quad, 0.9 wide and 1.8 tall, rotated by
 * f_114476_.m_253208_(), and then calls the base renderer. m_7392_ gets a buffer for the texture
 * that m_5478_ returns and writes the four corners through addVertex. addVertex fixes the colour,
 * the overlay and the normal, so only position, UV and light differ between corners.
 */
package com.example.examplemod.entity.renderer;

import com.example.examplemod.entity.BedStalkerMob;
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

public class BedStalkerRenderer extends EntityRenderer<BedStalkerMob> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "donotharethem",
            "textures/entity/eyestalker/eyestalker.png");

    public BedStalkerRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void m_7392_(BedStalkerMob entity, float yaw, float pt,
            PoseStack poseStack, MultiBufferSource buf, int light) {
        poseStack.m_85836_();

        // A scale of 1.0 leaves the matrix unchanged; any other value scales all three axes
        // together, quad size included.
        float scale = 1.0F;

        poseStack.m_85841_(scale, scale, scale);
        // The rotation is pushed before the matrices are read, so the corners are placed in the
        // rotated frame.
        poseStack.m_252781_(this.f_114476_.m_253208_());

        float w = 0.9F;
        float h = 1.8F;
        // hw is 0.45, so x runs from -0.45 to 0.45 around the entity origin while y runs from 0 to
        // 1.8, which puts the quad's base at the origin.
        float hw = w / 2.0F;

        // The matrix and the normal are read after the scale and the rotation, so both transforms
        // reach every vertex written below.
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        Matrix3f normal = pose.m_252943_();

        VertexConsumer vc = buf.m_6299_(RenderType.m_110458_(m_5478_(entity)));

        // Corners go bottom-left, bottom-right, top-right, top-left; v is 1 at y = 0 and 0 at y =
        // h, so the image's top row lands at the top of the quad.
        addVertex(vc, matrix, normal, -hw, 0.0F, 0.0F, 0.0F, 1.0F, light);
        addVertex(vc, matrix, normal, hw, 0.0F, 0.0F, 1.0F, 1.0F, light);
        addVertex(vc, matrix, normal, hw, h, 0.0F, 1.0F, 0.0F, light);
        addVertex(vc, matrix, normal, -hw, h, 0.0F, 0.0F, 0.0F, light);

        // Popping before super.m_7392_ hands the base renderer the stack as it was passed in, with
        // no leftover scale or rotation.
        poseStack.m_85849_();
        super.m_7392_(entity, yaw, pt, poseStack, buf, light);
    }

    /**
     * Ends each vertex with m_5752_, so four calls complete the quad. A white 255 colour leaves
     * the texture's own colours, and each vertex gets the normal (0,1,0) sent through the normal
     * matrix.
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

    /**
     * Returns the same texture for every entity; m_7392_ uses this value to pick its buffer.
     */
    @Override
    public ResourceLocation m_5478_(BedStalkerMob entity) {
        return TEXTURE;
    }
}
