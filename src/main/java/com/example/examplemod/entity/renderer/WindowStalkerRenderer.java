/*
 * Renders the window stalker as a unit quad centred on its pivot and stretched to 1 by 2. render
 * lifts the pose by 0.9 and applies the rotation from f_114476_. It then adds a further half turn
 * about Y, scales, and writes four corners through a static addVertex before restoring the pose.
 * It feeds TEXTURE straight to the render type instead of going through m_5478_.
 */
package com.example.examplemod.entity.renderer;

import com.example.examplemod.entity.WindowStalkerMob;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class WindowStalkerRenderer extends EntityRenderer<WindowStalkerMob> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("donotharethem", "textures/entity/windowstalkermob/windowstalker.png");

    public WindowStalkerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(WindowStalkerMob entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        double yOffset = 0.9;
        // The lift is applied before the rotations, so it stays vertical in the outer frame and
        // puts the quad's centre 0.9 above the entity origin.
        poseStack.m_85837_(0, yOffset, 0);

        poseStack.m_252781_(this.f_114476_.m_253208_());

        // The half turn about Y is applied within the already rotated frame, after the camera
        // rotation.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f));

        float width = 1.0f;
        float height = 2.0f;
        // The corners below span -0.5..0.5, so these factors give a quad 1 wide and 2 tall. With
        // the 0.9 lift and no tilt, it runs from y -0.1 to 1.9.
        poseStack.m_85841_(width, height, 1.0f);

        VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_110473_(TEXTURE));

        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();

        // Corners run counter-clockwise from bottom-left, with v 1 at the bottom, so the image's
        // top row sits at y 0.5 before scaling.
        addVertex(vertexconsumer, matrix, -0.5F, -0.5F, 0.0F, 0.0F, 1.0F, packedLight);
        addVertex(vertexconsumer, matrix, 0.5F, -0.5F, 0.0F, 1.0F, 1.0F, packedLight);
        addVertex(vertexconsumer, matrix, 0.5F, 0.5F, 0.0F, 1.0F, 0.0F, packedLight);
        addVertex(vertexconsumer, matrix, -0.5F, 0.5F, 0.0F, 0.0F, 0.0F, packedLight);

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    private static void addVertex(VertexConsumer vertexconsumer, Matrix4f matrix, float x, float y, float z, float u, float v, int packedLight) {
        // The upward normal is passed on its own, with no matrix, unlike the renderers that hand
        // over the pose's normal matrix.
        vertexconsumer.m_252986_(matrix, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(WindowStalkerMob entity) {
        return TEXTURE;
    }
}
