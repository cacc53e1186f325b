/*
 * Draws a BillboardMob as a flat square quad, 1.8 units on a side, raised 1.0 and rotated by
 * f_114476_.m_253208_(), with one of two textures picked by the entity's getForm(). m_7392_ sets
 * up the translation and rotation, then renderBillboard pushes its own scale and writes the four
 * vertices. m_5478_ repeats the same form test, so both paths agree: form 0 selects form1.png, and
 * any other value, negative ones included, selects form2.png.
 */
package com.example.examplemod.entity.renderer;

import com.example.examplemod.entity.BillboardMob;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class BillboardMobRenderer extends EntityRenderer<BillboardMob> {
    private static final ResourceLocation TEXTURE_FORM_1 = new ResourceLocation("donotharethem",
            "textures/entity/stalker1/form1.png");
    private static final ResourceLocation TEXTURE_FORM_2 = new ResourceLocation("donotharethem",
            "textures/entity/stalker1/form2.png");

    public BillboardMobRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.5F;
    }

    @Override
    public void m_7392_(BillboardMob entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        // Lifts the pivot 1.0 before rotating, so the rotation turns around a point one unit above
        // the entity origin, not around the quad's base.
        poseStack.m_85837_(0.0D, 1.0D, 0.0D);

        poseStack.m_252781_(this.f_114476_.m_253208_());
        // This texture choice is handed straight to renderBillboard, which does not call m_5478_
        // itself.
        ResourceLocation texture = entity.getForm() == 0 ? TEXTURE_FORM_1 : TEXTURE_FORM_2;
            float scale = 1.8F;
            // The scale is passed down, not applied here, so it sits inside renderBillboard's own
            // push and is undone by that method's pop.
            renderBillboard(poseStack, bufferSource, texture, packedLight, scale);

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /**
     * Receives a stack the caller has already translated and rotated, adds one push and a scale,
     * and pops before returning, so the caller's stack depth is unchanged.
     */
    private void renderBillboard(PoseStack poseStack, MultiBufferSource bufferSource, ResourceLocation texture, int packedLight, float scale) {

        poseStack.m_85836_();
        poseStack.m_85841_(scale, scale, scale);
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110452_(texture));

        // Both matrices are read after the scale, so the unit coordinates below come out 1.8 times
        // larger.
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        Matrix3f normal3f = poseStack.m_85850_().m_252943_();


        // The full 0 to 1 UV range maps the whole texture onto the quad, with v = 0 at the top
        // edge.
        float minU = 0.0F;
        float maxU = 1.0F;
        float minV = 0.0F;
        float maxV = 1.0F;

        int r = 255;
        int g = 255;
        int b = 255;
        int a = 255;

        // The unit quad runs x from -0.5 to 0.5 and y from 0 to 1; after the 1.8 scale it is 1.8
        // wide and 1.8 tall, centred on x and based at the raised pivot.
        float minX = -0.5F;
        float maxX = 0.5F;
        float minY = 0.0F;
        float maxY = 1.0F;

        // Corners go top-left, top-right, bottom-right, bottom-left. Each passes m_7122_(0, 10)
        // where the other renderers pass OverlayTexture.f_118083_, and each uses the normal
        // (0,0,1) through the normal matrix.
        vertexConsumer.m_252986_(matrix4f, minX, maxY, 0.0F)
                .m_6122_(r, g, b, a)
                .m_7421_(minU, minV)
                .m_7122_(0, 10)
                .m_85969_(packedLight)
                .m_252939_(normal3f, 0.0F, 0.0F, 1.0F)
                .m_5752_();


        vertexConsumer.m_252986_(matrix4f, maxX, maxY, 0.0F)
                .m_6122_(r, g, b, a)
                .m_7421_(maxU, minV)
                .m_7122_(0, 10)
                .m_85969_(packedLight)
                .m_252939_(normal3f, 0.0F, 0.0F, 1.0F)
                .m_5752_();


        vertexConsumer.m_252986_(matrix4f, maxX, minY, 0.0F)
                .m_6122_(r, g, b, a)
                .m_7421_(maxU, maxV)
                .m_7122_(0, 10)
                .m_85969_(packedLight)
                .m_252939_(normal3f, 0.0F, 0.0F, 1.0F)
                .m_5752_();


        vertexConsumer.m_252986_(matrix4f, minX, minY, 0.0F)
                .m_6122_(r, g, b, a)
                .m_7421_(minU, maxV)
                .m_7122_(0, 10)
                .m_85969_(packedLight)
                .m_252939_(normal3f, 0.0F, 0.0F, 1.0F)
                .m_5752_();

        poseStack.m_85849_();
    }
    
    /**
     * Mirrors the form test in m_7392_: 0 gives TEXTURE_FORM_1 and any other value gives
     * TEXTURE_FORM_2.
     */
    @Override
    public ResourceLocation m_5478_(BillboardMob entity) {
        return entity.getForm() == 0 ? TEXTURE_FORM_1 : TEXTURE_FORM_2;
    }
}
