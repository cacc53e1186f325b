/*
 * Draws a FadeChaserMob as one flat textured quad, rotated by f_114476_.m_253208_() and scaled
 * unevenly, then calls the base renderer. m_7392_ reads its matrices after both transforms and
 * requests a buffer for the texture from m_5478_. It writes four corners through addVertex, which
 * fixes a white colour, the OverlayTexture.f_118083_ overlay and a (0,1,0) normal. The texture
 * does not vary between entities.
 */
package com.example.examplemod.entity.renderer;

import com.example.examplemod.entity.FadeChaserMob;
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

public class FadeChaserRenderer extends EntityRenderer<FadeChaserMob> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("donotharethem", "textures/entity/twixxelstalkers/creepygoat.png");

    public FadeChaserRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(FadeChaserMob entity, float yaw, float pt, PoseStack pose, MultiBufferSource buf, int light) {
        pose.m_85836_();
        float scale = 3.5f;
        float scaleBodyCreepyGoat = 2.5f;
        pose.m_252781_(this.f_114476_.m_253208_());
        // Scaled after the camera rotation, so the quad's own width is scaled by 3.5 while height
        // and depth use 2.5: the 1.4 by 2.4 quad ends up 4.9 wide and 6.0 tall from any side.
        pose.m_85841_(scale, scaleBodyCreepyGoat, scaleBodyCreepyGoat);

        float w = 1.4f;
        float h = 2.4f;
        // hw is 0.7, so before scaling x runs from -0.7 to 0.7 and y from 0 to 2.4; y = 0 is
        // unaffected by the scale, so the base stays at the entity origin.
        float hw = w / 2f;

        // The matrices are taken after the scale, so every vertex below is stretched by it; read
        // earlier, the quad would draw at 1.4 by 2.4.
        PoseStack.Pose entry = pose.m_85850_();
        Matrix4f matrix = entry.m_252922_();
        Matrix3f normal = entry.m_252943_();

        VertexConsumer vertexConsumer = buf.m_6299_(RenderType.m_110458_(m_5478_(entity)));

        // Corners go bottom-left, bottom-right, top-right, top-left, with v at 1 on the base, so
        // the texture stands upright on the quad.
        addVertex(vertexConsumer, matrix, normal, -hw, 0f, 0f, 0f, 1f, light);
        addVertex(vertexConsumer, matrix, normal, hw, 0f, 0f, 1f, 1f, light);
        addVertex(vertexConsumer, matrix, normal, hw, h, 0f, 1f, 0f, light);
        addVertex(vertexConsumer, matrix, normal, -hw, h, 0f, 0f, 0f, light);

        // The pop undoes both the rotation and the uneven scale before super.m_7392_, which would
        // otherwise draw inside the stretched frame.
        pose.m_85849_();
        super.m_7392_(entity, yaw, pt, pose, buf, light);
    }

    /**
     * Finishes one vertex per call with m_5752_. The normal (0,1,0) passes through the scaled
     * normal matrix, so the uneven scale reaches it too.
     */
    private void addVertex(VertexConsumer vc, Matrix4f matrix, Matrix3f normal,
                           float x, float y, float z, float u, float v, int light) {
        vc.m_252986_(matrix, x, y, z)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(normal, 0f, 1f, 0f)
                .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(FadeChaserMob entity) {
        return TEXTURE;
    }
}
