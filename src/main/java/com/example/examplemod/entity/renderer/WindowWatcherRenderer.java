/*
 * Renders the window watcher as one flat quad 1.6 blocks wide and 1.8 tall. render saves the pose
 * and applies the rotation from f_114476_. It writes four corners through addVertex straight into
 * a buffer built from TEXTURE, then restores the pose before calling the base renderer. m_5478_ is
 * not used for drawing here and only returns the same fixed texture.
 */
package com.example.examplemod.entity.renderer;

import com.example.examplemod.entity.WindowWatcherEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class WindowWatcherRenderer extends EntityRenderer<WindowWatcherEntity> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("donotharethem", "textures/entity/windowwatcher/windowstalkerino.png");

    public WindowWatcherRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public void m_7392_(WindowWatcherEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        pPoseStack.m_85836_();

        // Make the billboard face the camera
        pPoseStack.m_252781_(this.f_114476_.m_253208_());

        PoseStack.Pose pose = pPoseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();

        // This passes TEXTURE directly to m_110452_, unlike the renderers that hand m_5478_'s
        // result to m_110458_.
        VertexConsumer vertexconsumer = pBuffer.m_6299_(RenderType.m_110452_(TEXTURE));

        // Quad spans -w..w horizontally and 0..h vertically
        float w = 0.8F;
        // w is a half width, so corners at -0.8 and 0.8 give 1.6 across, while h 1.8 is the full
        // height up from the entity origin.
        float h = 1.8F;
        // Bottom corners take v 1 and top ones v 0, so the image's top row sits at height 1.8.
        addVertex(vertexconsumer, matrix4f, -w, 0.0F, 0.0F, 0.0F, 1.0F, pPackedLight);
        addVertex(vertexconsumer, matrix4f, w, 0.0F, 0.0F, 1.0F, 1.0F, pPackedLight);
        addVertex(vertexconsumer, matrix4f, w, h, 0.0F, 1.0F, 0.0F, pPackedLight);
        addVertex(vertexconsumer, matrix4f, -w, h, 0.0F, 0.0F, 0.0F, pPackedLight);

        pPoseStack.m_85849_();
        // The super call comes after the restore, so the base renderer sees the pose without the
        // rotation.
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }

    private void addVertex(VertexConsumer pConsumer, Matrix4f pMatrix, float pX, float pY, float pZ, float pU, float pV, int pPackedLight) {
        // The upward normal goes in without a matrix, and every vertex gets 255 in each colour
        // slot and the entity's packed light.
        pConsumer.m_252986_(pMatrix, pX, pY, pZ)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(pU, pV)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(pPackedLight)
                .m_5601_(0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(WindowWatcherEntity pEntity) {
        return TEXTURE;
    }
}
